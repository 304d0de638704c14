/*
 * Holds only the autofill channel reference; null is allowed and means autofill is unset.
 */
package textinput;

import channel.MessageChannel;

/** A text input client's configuration; autofill, when set, carries the field's saved state. */
public final class InputConfiguration {
    public final MessageChannel autofill;

    public InputConfiguration(MessageChannel autofill) {
        this.autofill = autofill;
    }
}
