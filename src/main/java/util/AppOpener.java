/*
 * Opens a URL in a named app when that app can take it: the package is set on the view intent, and
 * when nothing in that package resolves, the package is cleared so any app may handle the link.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.offline.SdkUtils;

/** Opens a link in one given app when it is there, else in whatever app takes it. */
public final class AppOpener {
    private AppOpener() {
    }

    public static boolean openWithPackage(Activity activity, String packageName, String url) {
        if (activity == null || url == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(packageName);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setPackage(null);
        }
        return SdkUtils.startActivitySafely(activity, intent);
    }
}
