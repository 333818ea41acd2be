// Stand-in for AndroidX core's ActivityRecreator (its statics and its LifecycleCheckCallbacks): only what
// DispatchRunnable (kind 4) names.
package androidx.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityRecreator {
    public static Handler mainHandler;
    public static Field mainThreadField;
    public static Field tokenField;
    public static Method requestRelaunchActivityMethod;
    public static Method performStopActivity3ParamsMethod;
    public static Method performStopActivity2ParamsMethod;

    public static class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * Stores nothing and every callback is empty; the library keeps the activity and tracks
         * its start, pause and destruction.
         */
        public LifecycleCheckCallbacks(Activity activity) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
