package app.compat.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.os.Process;

public abstract class PermissionChecker {
    public static final Object NULL_VALUE = null;

    /**
     * Checks whether the given permission is granted to this process and, from API 23 on,
     * whether the app op behind it is allowed for the package of the given context.
     *
     * @param context    A {@link android.content.Context} used for getting the package name.
     * @param permission The permission to check.
     *
     * @return {@link PackageManager#PERMISSION_GRANTED}, {@link PackageManager#PERMISSION_DENIED}
     * or -2 when the app op is not allowed.
     */
    public static int checkPermissionGranted(Context context, String permission) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();

        // A plain denial returns at once. The app op check can only turn a granted result into -2.
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }

        // Below API 23 no op is looked up, so a granted permission is final there.
        String op = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? s.d_2.d(permission)
                : null;
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED;
        }

        // If the context has no package name, take one from the package manager.
        if (packageName == null) {
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            // With no package for the uid the op cannot be checked, so the result counts as
            // denied.
            if (packages == null || packages.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packages[0];
        }

        // Both uids come from Process.myUid(), so the first test always holds.
        int currentUid = Process.myUid();
        String contextPkg = context.getPackageName();

        int mode;
        if (currentUid == uid && C.a_2.a(contextPkg, packageName)) {
            // From API 29 the op is checked for the calling uid and then, only if allowed, for
            // this app. Both must allow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppOpsManager appOpsManager = s.e.c(context);
                mode = s.e.a(appOpsManager, op, Binder.getCallingUid(),
                        packageName);
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    mode = s.e.a(appOpsManager, op, uid, s.e.b(context));
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mode = s.d_2.c(
                        s.d_2.a(context, AppOpsManager.class), op,
                        packageName);
            } else {
                mode = AppOpsManager.MODE_IGNORED;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mode = s.d_2.c(
                    s.d_2.a(context, AppOpsManager.class), op,
                    packageName);
        } else {
            mode = AppOpsManager.MODE_IGNORED;
        }

        // Every mode other than MODE_ALLOWED gives -2, which differs from PERMISSION_DENIED (-1).
        return (mode == AppOpsManager.MODE_ALLOWED) ? PackageManager.PERMISSION_GRANTED
                : -2;
    }

    /**
     * From API 23 the call goes through t.d_2.a. Older versions use the theme-less
     * Resources.getColor.
     */
    public static int getColorCompat(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return t.d_2.a(context, id);
        }
        return context.getResources().getColor(id);
    }

    /**
     * Gets a drawable for a given resource id depending on the API level
     * @param context A Context object for loading the drawable.
     * @param id int resource id of the drawable to load.
     * @return Drawable object loaded from resource id.
     */
    public static Drawable getDrawableCompat(Context context, int id) {
        // From API 21 the call goes through t.c_2.b. Older versions use the theme-less
        // Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return t.c_2.b(context, id);
        }
        return context.getResources().getDrawable(id);
    }
}
