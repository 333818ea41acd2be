/*
 * Reacts to a background-state change by walking a snapshot of all FirebaseApp instances taken
 * under FirebaseApp.LOCK. For each app whose e flag is set, it logs and visits every AppComponent
 * in the app's i list. Only a change to foreground (background false) triggers a call, to b() on
 * each component's app. A change to background only logs.
 */
package app.core;

import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundStateNotifier implements P0.b_2 {
    public static final AtomicReference<BackgroundStateNotifier> instance = new AtomicReference<>();

    @Override
    public final void a(boolean background) {
        synchronized (FirebaseApp.LOCK) {
            // Copies the apps while holding FirebaseApp.LOCK, so the loop works on a snapshot of the
            // map.
            ArrayList<FirebaseApp> apps = new ArrayList<>(FirebaseApp.INSTANCES.values());

            for (FirebaseApp app : apps) {
                // Apps whose e flag is false are skipped and produce no log line.
                if (!app.e.get()) {
                    continue;
                }

                Log.d("FirebaseApp", "Notifying background state change listeners.");

                for (AppComponent component : (CopyOnWriteArrayList<AppComponent>) app.i) {
                    FirebaseApp firebaseApp = component.app;
                    // When background is true the loop still runs but does nothing. On foreground,
                    // b() runs once per component, so an app listed by several components is
                    // called several times.
                    if (!background) {
                        ((N1.d_2) firebaseApp.h.get()).b();
                    }
                }
            }
        }
    }
}
