/*
 * Runs once per registration: on its first broadcast it calls initializeAllApis() on every
 * FirebaseApp instance while holding FirebaseApp.LOCK, then unregisters itself. Unregistering goes
 * through the context it was built with, so that context must be the one it was registered on.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;

import java.util.concurrent.atomic.AtomicReference;

public final class AppUnregisterReceiver extends BroadcastReceiver {
    public static final AtomicReference<AppUnregisterReceiver> pendingReceiver = new AtomicReference<>();
    public final Context appContext;

    public AppUnregisterReceiver(Context context) {
        this.appContext = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Calls initializeAllApis() on every app in FirebaseApp.INSTANCES while holding the lock that
        // guards that map.
        synchronized (FirebaseApp.LOCK) {
            for (FirebaseApp firebaseApp : (Iterable<FirebaseApp>) FirebaseApp.INSTANCES.values()) {
                firebaseApp.initializeAllApis();
            }
        }
        // This runs after the lock is released. Because the receiver removes itself here, later
        // broadcasts do not start initialization again.
        this.appContext.unregisterReceiver(this);
    }
}
