// Stand-in for AndroidX browser's CustomCustomTabsIntent: holds the view intent it was built from.
package androidx.browser.customtabs;

import android.content.Intent;

public final class CustomTabsIntent {
    /**
     * Object here, where the library declares an Intent.
     */
    public final Object intent;

    public CustomTabsIntent(Intent intent) {
        this.intent = intent;
    }
}
