/*
 * Gives each edit text its own emoji watcher, exposed as a plain Object field.
 */
package emojihelper;

import emojiwidget.EmojiWatcher;
import widget.EditTextView;

/** Emoji support of one edit text: its watcher. */
public final class EmojiEditHelper {
    public final Object textWatcher;

    public EmojiEditHelper(EditTextView editText) {
        this.textWatcher = new EmojiWatcher(editText);
    }
}
