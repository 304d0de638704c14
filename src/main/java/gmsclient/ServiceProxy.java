/*
 * Binds BaseBinderProxy's parcel helpers to the client service descriptor.
 */
package gmsclient;

import android.os.IBinder;

public final class ServiceProxy extends BaseBinderProxy {
    public static final String DESCRIPTOR = "com.google.android.gms.common.internal.IClientService";

    public ServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
