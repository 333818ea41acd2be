// Stand-in for AndroidX core's ActivityRecreator statics: only what DispatchRunnable (kind 4) names.
package app.compat;

import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RecreateHelper {
    public static Handler handler;
    public static Field mainThreadField;
    public static Field tokenField;
    public static Method relaunchMethod;
    public static Method stopMethod;
    public static Method legacyStopMethod;
}
