// Stand-in for a Play services service: Play services is not on this device. It reads each call's parcel in the
// order its client writes it, keeps what the call carried, and answers a callback with status 17
// (API_UNAVAILABLE).
package com.google.android.gms.common.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RemoteService extends Binder {
    public static final int API_UNAVAILABLE = 17;

    public final String descriptor;
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public RemoteService(String descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        data.enforceInterface(descriptor);
        // The sign-in call carries only its request; the others start with the callback's binder.
        IBinder callback = descriptor.endsWith("ISignInService") ? null : data.readStrongBinder();
        // Code 2 carries a tag; the others a request that holds one string.
        requests.add(code == 2 ? data.readString() : data.readInt() != 0 ? data.readString() : "");
        if (callback != null) {
            Parcel answer = Parcel.obtain();
            try {
                answer.writeInt(API_UNAVAILABLE);
                callback.transact(1, answer, null, IBinder.FLAG_ONEWAY);
            } finally {
                answer.recycle();
            }
        }
        return true;
    }
}
