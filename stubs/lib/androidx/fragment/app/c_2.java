// Stand-in for AndroidX fragment's DialogFragment (obfuscated c_2): only what BackgroundTask (id 14) names.
package androidx.fragment.app;

import android.content.DialogInterface;

public class c_2 {
    public DialogInterface.OnDismissListener r;
}
