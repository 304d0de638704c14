/*
 * Plain fragment state: a dialog flag and the content view, both mutable.
 */
package fragment;

import android.view.View;

/** A fragment that may show its content as a dialog. */
public class DialogHost {
    public boolean showsDialog;
    public View view;
}
