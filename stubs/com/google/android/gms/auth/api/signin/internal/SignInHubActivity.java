// Stand-in for Play services' sign-in hub activity: m_3.a runs an attached listener at once, as a loader that
// has nothing left to load would.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;

public class SignInHubActivity extends Activity {
    public final Loaders m_3 = new Loaders();

    public static final class Loaders {
        public void a(Runnable listener) {
            listener.run();
        }
    }
}
