/*
 * A volatile slot, so a write on one thread shows on others.
 */
package flows;

/** The latest value of a store. */
public final class ValueFlow {
    public volatile Object value;

    public ValueFlow(Object value) {
        this.value = value;
    }
}
