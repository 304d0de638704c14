// Stand-in for the Sentry SDK's executor service: one background thread.
package io.sentry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class SentryExecutorService implements ISentryExecutorService {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public Future<?> submit(Runnable runnable) {
        return executor.submit(runnable);
    }

    @Override
    public void close(long timeoutMillis) {
        // Queued tasks may finish within the timeout; after it the rest are interrupted.
        executor.shutdown();
        try {
            if (!executor.awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS)) executor.shutdownNow();
        } catch (InterruptedException e) {
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
