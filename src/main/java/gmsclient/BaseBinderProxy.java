/*
 * Base for service proxies: obtainData starts a parcel with the descriptor so the service can
 * check the interface, callers write the arguments, then transactOneWay sends it.
 */
package gmsclient;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The client side of a service binder, named by its interface descriptor. */
public class BaseBinderProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BaseBinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A parcel that starts with the interface token. */
    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the parcel without waiting for a reply, then recycles it. */
    public void transactOneWay(Parcel data, int code) throws RemoteException {
        // Recycled even when transact throws, so the parcel is dead after this call either way.
        try {
            // No reply parcel is used for a one-way call.
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
