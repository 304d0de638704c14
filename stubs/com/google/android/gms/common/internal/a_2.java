// Stand-in for Play services' client base: it holds the service's binder and hands out its proxy.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;

public abstract class a_2 {
    public final IBinder binder;

    protected a_2(IBinder binder) {
        this.binder = binder;
    }

    public abstract IInterface q();
}
