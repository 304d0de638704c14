/*
 * Supplies a credential service proxy over the binder field inherited from the superclass, making
 * a new proxy on each call.
 */
package credentials;

import android.os.IBinder;
import android.os.IInterface;

public final class CredentialClient extends com.google.android.gms.common.internal.a_2 {
    public CredentialClient(IBinder binder) {
        super(binder);
    }

    @Override
    public IInterface q() {
        return new CredentialServiceProxy(binder);
    }
}
