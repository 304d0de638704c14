/*
 * Holds an edit text and an enabled flag; updateEditTextState redraws the text once the emoji load
 * state is SUCCEEDED.
 */
package emojiwidget;

import emoji.EmojiRegistry;
import widget.EditTextView;

/** Watches an edit text for emoji; while enabled its text follows the emoji load state. */
public final class EmojiWatcher {
    public final EditTextView editText;
    public boolean enabled = true;
    public InitListener initCallback;

    public EmojiWatcher(EditTextView editText) {
        this.editText = editText;
    }

    /** Once emoji have loaded, the text is set again so it shows them; the selection stays. */
    public static void updateEditTextState(EditTextView editText, int loadState) {
        if (loadState == EmojiRegistry.LOAD_STATE_SUCCEEDED && editText != null) {
            // The selection is read before setText, which can move it, and put back after.
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            editText.setText(editText.getText());
            // A negative start is not passed on to setSelection.
            if (start >= 0) {
                editText.setSelection(start, end);
            }
        }
    }
}
