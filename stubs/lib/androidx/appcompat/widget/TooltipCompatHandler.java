// Stand-in for AppCompat's TooltipCompatHandler (package-private in the library): only what CompatUtils
// names; used below API 26 only.
package androidx.appcompat.widget;

import android.view.View;

public class TooltipCompatHandler {
    public static TooltipCompatHandler sPendingHandler;
    public static TooltipCompatHandler sActiveHandler;
    public final View mAnchor;

    public TooltipCompatHandler(View anchor, CharSequence tooltipText) {
        this.mAnchor = anchor;
    }

    public static void setPendingHandler(TooltipCompatHandler handler) {
        sPendingHandler = handler;
    }

    /**
     * Does nothing; the library hides the popup and clears sActiveHandler.
     */
    public void hide() {
    }
}
