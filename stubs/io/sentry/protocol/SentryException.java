// Stand-in for the Sentry SDK's exception: m type, n value, o module, p thread id, q stack trace, r mechanism.
package io.sentry.protocol;

public final class SentryException {
    public String m;
    public String n;
    public String o;
    public Long p;
    public t_2 q;
    public k_2 r;
}
