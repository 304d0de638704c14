/*
 * Turns the service's binder reply into a task outcome, using the request tag in the failure
 * message.
 */
package gmsclient;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import tasks.TaskSource;

/** Receives the service's status for a request: 0 completes the task with the request, any other fails it. */
public final class ReplyBinder extends Binder {
    private final ClientRequest request;
    private final TaskSource taskSource;

    public ReplyBinder(ClientRequest request, TaskSource taskSource, int kind) {
        this.request = request;
        this.taskSource = taskSource;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // The transaction code is ignored and no reply is written; status 3 for tag "x" fails with
        // "Status 3 for x".
        int status = data.readInt();
        if (status == 0) {
            taskSource.setResult(request);
        } else {
            taskSource.setException(new RemoteException("Status " + status + " for " + request.tag));
        }
        return true;
    }
}
