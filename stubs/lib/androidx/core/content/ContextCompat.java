// Stand-in for AndroidX core's ContextCompat.startActivity: starts the activity with its options.
package androidx.core.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ContextCompat {
    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }
}
