// Stand-in for AndroidX fragment's DialogFragment: only what BackgroundTask (id 14) names.
package androidx.fragment.app;

import android.content.DialogInterface;

public class DialogFragment {
    public DialogInterface.OnDismissListener mOnDismissListener;
}
