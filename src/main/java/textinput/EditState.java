/*
 * Immutable text snapshot with composing bounds, such as ("hello", 0, 5) or ("hello", -1, -1).
 */
package textinput;

/** A text field's text and its composing region; -1 marks no region. */
public final class EditState {
    public final String text;
    public final int composingStart;
    public final int composingEnd;

    public EditState(String text, int composingStart, int composingEnd) {
        this.text = text;
        this.composingStart = composingStart;
        this.composingEnd = composingEnd;
    }
}
