// Stand-in for the Sentry SDK's scopes: they hold the options, and flushing waits for the options' executor.
package io.sentry;

import java.util.concurrent.TimeUnit;

public final class e2_2 implements IScopes {
    public final SentryOptions options;

    public e2_2(SentryOptions options) {
        this.options = options;
    }

    @Override
    public void flush(long timeoutMillis) {
        // Work queued before the flush has run once this no-op has.
        try {
            // Only drains the executor; the SDK flushes the client's transport.
            options.executorService.submit(() -> {}).get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            options.getLogger().log(SentryLevel.WARNING, "Flush did not finish in time", e);
        }
    }
}
