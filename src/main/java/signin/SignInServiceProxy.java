/*
 * Binder proxy pinned to the sign-in service's interface descriptor, which is handed with the
 * remote binder to BaseBinderProxy.
 */
package signin;

import android.os.IBinder;
import gmsclient.BaseBinderProxy;

public final class SignInServiceProxy extends BaseBinderProxy {
    public static final String DESCRIPTOR = "com.google.android.gms.signin.internal.ISignInService";

    public SignInServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
