// Stand-in for the emoji metadata loader callback, with the SDK's null check i.
package io.sentry.config;

public abstract class a_2 {
    public abstract void onLoaded(Object metadata);

    public abstract void onFailed(Throwable throwable);

    public static void i(String message, Object value) {
        if (value == null) throw new NullPointerException(message);
    }
}
