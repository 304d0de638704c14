/*
 * Passes the binder to its superclass; q() wraps it in a new SignInServiceProxy on every call.
 */
package signin;

import android.os.IBinder;
import android.os.IInterface;

public final class SignInApiClient extends com.google.android.gms.common.internal.a_2 {
    public SignInApiClient(IBinder binder) {
        super(binder);
    }

    @Override
    public IInterface q() {
        return new SignInServiceProxy(binder);
    }
}
