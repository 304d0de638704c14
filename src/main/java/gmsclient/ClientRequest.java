/*
 * Immutable request whose tag appears in ReplyBinder's failure messages.
 */
package gmsclient;

/** A request to a Play services client, named by its tag. */
public final class ClientRequest {
    public final String tag;

    public ClientRequest(String tag) {
        this.tag = tag;
    }
}
