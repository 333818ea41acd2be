// Stand-in for the UMP SDK's display-cutout helper: only the member OfflineStore calls.
package compat;

import android.view.DisplayCutout;

public final class CutoutCompat {
    public static void prepare(DisplayCutout cutout) {
    }
}
