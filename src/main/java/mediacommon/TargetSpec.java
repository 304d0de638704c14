/*
 * Immutable pair of a target type and a client id.
 */
package mediacommon;

/** What input goes to: a type and the id of the client. */
public final class TargetSpec {
    public final int type;
    public final int id;

    public TargetSpec(int type, int id) {
        this.type = type;
        this.id = id;
    }
}
