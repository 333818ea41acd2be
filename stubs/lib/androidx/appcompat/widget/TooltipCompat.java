// Stand-in for AppCompat's TooltipCompat: only its API 26 path (package-private in the library), which
// CompatUtils calls.
package androidx.appcompat.widget;

import android.view.View;

public class TooltipCompat {
    public static final class Api26Impl {
        public static void setTooltipText(View view, CharSequence tooltipText) {
            view.setTooltipText(tooltipText);
        }
    }
}
