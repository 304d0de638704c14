/*
 * EditText subclass constructed in code from a Context alone.
 */
package widget;

import android.content.Context;
import android.widget.EditText;

/** The app's edit text. */
public class EditTextView extends EditText {
    public EditTextView(Context context) {
        super(context);
    }
}
