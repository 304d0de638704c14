/*
 * Proxy for the identity credential service; send transmits one-way and recycles the parcel, so
 * build it with obtainData and do not reuse it afterwards.
 */
package credentials;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import gmsclient.BaseBinderProxy;

public final class CredentialServiceProxy extends BaseBinderProxy implements CredentialService {
    public static final String DESCRIPTOR = "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService";

    public CredentialServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    public void send(Parcel data, int code) throws RemoteException {
        transactOneWay(data, code);
    }
}
