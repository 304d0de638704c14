/*
 * IOException subtype for unparsable content. The private constructor routes creation through
 * create(), and cause may be null.
 */
package mediacommon;

import java.io.IOException;

/** Content that could not be parsed. */
public final class ParseFailure extends IOException {
    private ParseFailure(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParseFailure create(String message, Throwable cause) {
        return new ParseFailure(message, cause);
    }
}
