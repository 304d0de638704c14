// Stand-in for a Sentry SDK holder: o is the object it holds.
package io.sentry.internal.debugmeta;

public final class b_2 {
    public Object o;

    public b_2(Object o) {
        this.o = o;
    }
}
