// Stand-in for the Sentry SDK's lock: a() takes it, close() lets it go.
package io.sentry.util;

import java.util.concurrent.locks.ReentrantLock;

public final class AutoClosableReentrantLock extends ReentrantLock implements AutoCloseable {
    public void a() {
        lock();
    }

    @Override
    public void close() {
        unlock();
    }
}
