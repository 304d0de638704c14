// Stand-in for the Sentry SDK's exception mechanism: p handled, m type, t exception id, u parent id.
package io.sentry.protocol;

public final class k_2 {
    public Boolean p;
    public String m;
    public Integer t;
    public Integer u;
}
