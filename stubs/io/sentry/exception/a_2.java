// Stand-in for the Sentry SDK's wrapper that gives a throwable its mechanism, thread and snapshot flag.
package io.sentry.exception;

import io.sentry.protocol.k_2;

public final class a_2 extends RuntimeException {
    public final k_2 m;
    public final Throwable n;
    public final Thread o;
    public final boolean p;

    public a_2(k_2 mechanism, Throwable throwable, Thread thread, boolean snapshot) {
        super(throwable);
        this.m = mechanism;
        this.n = throwable;
        this.o = thread;
        this.p = snapshot;
    }
}
