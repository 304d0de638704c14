// Stand-in for the Sentry SDK's logger: one method to write, the other forms lead to it.
package io.sentry;

public interface ILogger {
    void log(SentryLevel level, String message, Throwable throwable);

    default void log(SentryLevel level, String message, Object... args) {
        log(level, String.format(message, args), (Throwable) null);
    }

    default void F(SentryLevel level, Throwable throwable, String message) {
        log(level, message, throwable);
    }
}
