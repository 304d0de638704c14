// Stand-in for the Sentry SDK's manifest reader state: one shared instance, scanned once.
package io.sentry.internal;

import io.sentry.util.AutoClosableReentrantLock;

public final class a_2 {
    public static volatile a_2 c;
    public static final AutoClosableReentrantLock d = new AutoClosableReentrantLock();

    public volatile boolean a;
    public final AutoClosableReentrantLock b = new AutoClosableReentrantLock();
}
