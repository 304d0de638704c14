// Stand-in for Flutter's listenable editing state: the state that the framework set, and its listeners.
package io.flutter.plugin.editing;

import android.view.View;
import java.util.ArrayList;
import java.util.List;
import textinput.EditState;

public final class g {
    public final List<j_2> listeners = new ArrayList<>();
    public EditState state;

    public g(EditState state, View view) {
        this.state = state;
    }

    public void a(j_2 listener) {
        listeners.add(listener);
    }

    public void e(j_2 listener) {
        listeners.remove(listener);
    }

    public void f(EditState state) {
        this.state = state;
    }
}
