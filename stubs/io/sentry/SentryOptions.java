// Stand-in for the Sentry SDK's options: the settings the callback layer reads.
package io.sentry;

import android.os.Looper;
import android.util.Log;

public class SentryOptions {
    public static final ILogger LOGCAT = (level, message, throwable) -> Log.println(level.ordinal() + Log.DEBUG, "Sentry", message + (throwable != null ? ": " + throwable : ""));

    /**
     * Logs every level to logcat, unlike the SDK's options, whose default logger writes nothing
     * unless debug is on.
     */
    public ILogger logger = LOGCAT;
    public ILogger fatalLogger = LOGCAT;
    public ISerializer serializer = new JsonSerializer();
    public ISentryExecutorService executorService = new SentryExecutorService();
    public ThreadChecker threadChecker = new ThreadChecker();
    public String cacheDirPath;
    public long maxAttachmentSize = 20 * 1024 * 1024;
    public int maxBreadcrumbs = 100;
    public long flushTimeoutMillis = 15000;
    public long shutdownTimeoutMillis = 2000;

    public ILogger getLogger() {
        return logger;
    }

    public ILogger getFatalLogger() {
        return fatalLogger;
    }

    public ISerializer getSerializer() {
        return serializer;
    }

    public long getFlushTimeoutMillis() {
        return flushTimeoutMillis;
    }

    public long getShutdownTimeoutMillis() {
        return shutdownTimeoutMillis;
    }

    public static class ThreadChecker {
        public boolean isMainThread() {
            return Looper.getMainLooper().getThread() == Thread.currentThread();
        }
    }
}
