/*
 * Single-method hook taking a client and a task source as plain Objects.
 */
package remotecall;

/** A call to a remote service: the client it goes through and the task it completes. */
public interface RemoteTask {
    void accept(Object client, Object taskSource);
}
