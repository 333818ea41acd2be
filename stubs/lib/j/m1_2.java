// Stand-in for AppCompat's TooltipCompat API 26 path (obfuscated j.m1_2): sets the view's tooltip.
package j;

import android.view.View;

public final class m1_2 {
    public static void a(View view, CharSequence text) {
        view.setTooltipText(text);
    }
}
