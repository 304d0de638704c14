// Stand-in for Flutter's text input plugin: the view, its input method manager and the editing state that the
// editing calls keep. a view, b input method manager, e input target, f configuration, h editing state, i restart
// pending, m caret rect, n autofill channel, o last state from the framework, p platform view input locked.
package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;
import channel.MessageChannel;
import mediacommon.TargetSpec;
import textinput.EditState;
import textinput.InputConfiguration;

public final class j_2 {
    public final View a;
    public final InputMethodManager b;
    public TargetSpec e = new TargetSpec(0, 0);
    public InputConfiguration f;
    public g h;
    public boolean i;
    public Rect m;
    public MessageChannel n;
    public EditState o;
    public boolean p;

    public j_2(View view) {
        this.a = view;
        this.b = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.h = new g(null, view);
    }

    /** Tells autofill that the previous client's view was left. */
    public void d() {
        AutofillManager autofill = a.getContext().getSystemService(AutofillManager.class);
        if (n != null && autofill != null) {
            autofill.notifyViewExited(a);
        }
    }

    /** Takes the new client's autofill channel. */
    public void e(InputConfiguration configuration) {
        n = configuration.autofill;
    }
}
