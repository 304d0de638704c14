/*
 * Bridges the credential service's binder reply to a task: onTransact parses the status, and
 * onResult or onError completes the task source.
 */
package credentials;

import android.os.Binder;
import android.os.Parcel;
import credentialapi.CredentialResult;
import credentialerrors.CredentialFailure;
import tasks.TaskSource;

/**
 * The binder that the credential service answers on: status 0 and the credential, or a failure status. The
 * outcome completes the task.
 */
public final class CredentialCallback extends Binder implements credentialapi.CredentialCallback {
    private final TaskSource taskSource;

    public CredentialCallback(TaskSource taskSource, int kind) {
        this.taskSource = taskSource;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // The transaction code is not checked; every call is read as a status, then on 0 as a
        // credential string. Example: status 7 fails with "Status 7".
        int status = data.readInt();
        if (status == 0) {
            onResult(new CredentialResult(data.readString()));
        } else {
            onError(new CredentialFailure("Status " + status));
        }
        return true;
    }

    @Override
    public void onResult(CredentialResult result) {
        taskSource.setResult(result);
    }

    @Override
    public void onError(Object error) {
        // The error must be an Exception, or the cast throws ClassCastException.
        taskSource.setException((Exception) error);
    }
}
