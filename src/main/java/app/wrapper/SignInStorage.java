/*
 * Process-wide access to the sign-in preferences: getInstance makes one instance on the
 * application context, prepare opens the file once, and getValue reads a string or null. prepare
 * must run first, or getValue dereferences a null field. Both hold one lock, so a read never
 * overlaps the open.
 */
package app.wrapper;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.concurrent.locks.ReentrantLock;

/** Sign-in values saved in SharedPreferences, read under one lock. */
public final class SignInStorage {
    public static SignInStorage instance;

    public final ReentrantLock lock = new ReentrantLock();
    public SharedPreferences preferences;
    private final Context context;

    private SignInStorage(Context context) {
        this.context = context;
    }

    public static synchronized SignInStorage getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so no activity is held.
            instance = new SignInStorage(context.getApplicationContext());
        }
        return instance;
    }

    /** Opens the preferences file. */
    public void prepare() {
        lock.lock();
        try {
            if (preferences == null) {
                preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
            }
        } finally {
            lock.unlock();
        }
    }

    public String getValue(String key) {
        lock.lock();
        try {
            return preferences.getString(key, null);
        } finally {
            lock.unlock();
        }
    }

    public static String makeKey(String prefix, String id) {
        // Example: prefix "token" and id "7" give "token:7".
        return prefix + ":" + id;
    }
}
