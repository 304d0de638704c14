// Stand-in for the Sentry SDK's executor service.
package io.sentry;

import java.util.concurrent.Future;

public interface ISentryExecutorService {
    Future<?> submit(Runnable runnable);

    void close(long timeoutMillis);
}
