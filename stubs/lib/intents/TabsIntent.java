// Stand-in for AndroidX browser's CustomTabsIntent: holds the view intent it was built from.
package intents;

import android.content.Intent;

public final class TabsIntent {
    public final Object intent;

    public TabsIntent(Intent intent) {
        this.intent = intent;
    }
}
