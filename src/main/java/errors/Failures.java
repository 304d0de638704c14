/*
 * One helper that always throws IllegalStateException, keeping the given cause.
 */
package errors;

public final class Failures {
    /** Throws an unchecked failure with the message and cause. */
    public static void raise(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }
}
