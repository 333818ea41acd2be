// Stand-in for AndroidX appcompat's AppCompatTextHelper: only the constructor MultiRoleHandler calls.
package androidx.appcompat.widget;

import android.widget.TextView;

public class AppCompatTextHelper {
    /**
     * Ignores the view, which the library keeps.
     */
    public AppCompatTextHelper(TextView view) {
    }
}
