// Stand-in for AndroidX emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader: only what DispatchRunnable (kind 2) names.
package androidx.emoji2.text;

import android.content.Context;

import app.support.FontResult;
import com.fenreria.sdk.CompatUtils;

public class p_2 {
    public Context m;
    public final Object p = new Object();
    public CompatUtils t;

    public void a() {
    }

    public FontResult d() {
        return null;
    }
}
