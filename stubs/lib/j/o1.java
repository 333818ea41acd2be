// Stand-in for AppCompat's TooltipCompatHandler (obfuscated j.o1): only what CompatUtils names; used below API 26 only.
package j;

import android.view.View;

public class o1 {
    public static o1 w;
    public static o1 x;
    public final View m;

    public o1(View view, CharSequence text) {
        this.m = view;
    }

    public static void b(o1 handler) {
        w = handler;
    }

    public void a() {
    }
}
