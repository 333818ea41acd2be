/*
 * Static helpers that start a view intent for a link, each returning whether an activity was
 * started. The market and deep-link paths first try a specific target, then fall back to
 * openOutside with a second URL.
 */
package offline;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.offline.SdkUtils;
import util.AppOpener;

/** Opens what the landing page asks for outside the app: a web page, the store, a deep link. */
public final class UrlOpener {
    private UrlOpener() {
    }

    /** The URL in the browser (or whichever app takes it). */
    public static boolean openOutside(Activity activity, String url) {
        return activity != null && SdkUtils.startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** A store link in the Play store app when it is there; a web link as the fallback. */
    public static boolean openMarket(Activity activity, String marketUrl, String fallbackUrl) {
        if (AppOpener.openWithPackage(activity, "com.android.vending", marketUrl)) {
            return true;
        }
        // The fallback is tried only when it differs from the link just tried; TextUtils.equals
        // treats two nulls as equal, so a null pair returns false.
        return !TextUtils.equals(marketUrl, fallbackUrl) && openOutside(activity, fallbackUrl);
    }

    /** A deep link in the app that takes it; the fallback URL outside when none does. */
    public static boolean openDeeplink(Activity activity, String deeplink, String fallbackUrl, int flags) {
        if (activity == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
        // -1 means no extra flags; any other value is added to the intent's existing flags.
        if (flags != -1) {
            intent.addFlags(flags);
        }
        // resolveActivity is checked first, so a link that no installed app handles goes straight
        // to the fallback without a start attempt.
        if (intent.resolveActivity(activity.getPackageManager()) != null
                && SdkUtils.startActivitySafely(activity, intent)) {
            return true;
        }
        return !TextUtils.equals(deeplink, fallbackUrl) && openOutside(activity, fallbackUrl);
    }
}
