// Stand-in for the Sentry SDK's scopes interface.
package io.sentry;

public interface IScopes {
    void flush(long timeoutMillis);
}
