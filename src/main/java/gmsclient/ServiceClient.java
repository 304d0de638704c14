/*
 * Supplies a client service proxy over the superclass's binder field, making a new one per call.
 */
package gmsclient;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceClient extends com.google.android.gms.common.internal.a_2 {
    public ServiceClient(IBinder binder) {
        super(binder);
    }

    @Override
    public IInterface q() {
        return new ServiceProxy(binder);
    }
}
