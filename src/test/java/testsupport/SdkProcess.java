/*
 * Rebinds the SDK's singleton state to the current Robolectric Application before each test. The
 * tracker store object is kept and only emptied, then registered again for lifecycle events.
 */
package testsupport;

import android.app.Application;

import java.util.ArrayList;

import org.robolectric.RuntimeEnvironment;

import app.offline.FenreRiaSdk;
import app.offline.LifecycleAction;
import app.offline.OfflineStore;
import app.offline.SdkHolder;
import app.offline.SdkUtils;
import app.offline.TrackerStoreHolder;
import com.fenreria.sdk.AssetCache;
import com.fenreria.sdk.AppSession;
import com.fenreria.sdk.OfflineManager;
import stubserver.AdHostRoutes;
import stubserver.StubServer;
import tasks.TaskRunner;

/**
 * A new process for the SDK: Robolectric makes a new Application for each test but keeps the
 * classes' statics, so the SDK set up by an earlier test would stay bound to that test's
 * Application. This clears the SDK's statics as a process starts with them and runs the
 * Application's start again, which sets the SDK up as GarteTecApp does. The stand-in server runs
 * with its trackers up and uncounted.
 */
public final class SdkProcess {
    private SdkProcess() {
    }

    public static void newProcess() {
        // The server is started and its tracker switch and delivery counts are reset on every
        // call, even when the SDK is already bound and the method returns early.
        StubServer.start();
        AdHostRoutes.trackersDown = false;
        AdHostRoutes.delivered.clear();
        Application app = RuntimeEnvironment.getApplication();
        // The tracker store lives as long as its class, from the first tracker sent.
        OfflineStore trackers = TrackerStoreHolder.store;
        FenreRiaSdk sdk = SdkHolder.sdk;
        // A second call in the same test leaves the SDK alone, because it is already bound to this
        // Application.
        if (sdk.app == app) {
            return;
        }
        sdk.app = null;
        sdk.config = null;
        sdk.listener = null;
        sdk.initializer = null;
        sdk.lifecycleCallbacks = null;
        sdk.initialized = false;
        sdk.pendingCallbacks.clear();
        // The singletons set to null here are rebuilt by the onCreate call below.
        TaskRunner.instance = null;
        OfflineManager.instance = null;
        AppSession.instance = null;
        SdkUtils.uid = "";
        AssetCache.instance = null;
        ((ArrayList) trackers.first).clear();
        ((ArrayList) trackers.second).clear();
        // onCreate must follow the resets, since it sets the SDK up again from the cleared fields.
        // It also fills lifecycleCallbacks, which the next line needs non-null.
        app.onCreate();
        // The new callbacks object starts without the kept tracker store, so it is registered
        // again; 0 is passed as the listener's second argument.
        sdk.lifecycleCallbacks.lifecycleListeners.add(new LifecycleAction(trackers, 0));
    }
}
