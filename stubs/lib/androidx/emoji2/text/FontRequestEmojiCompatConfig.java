// Stand-in for AndroidX emoji2's FontRequestEmojiCompatConfig: only its FontRequestMetadataLoader, with
// what DispatchRunnable (kind 2) names.
package androidx.emoji2.text;

import android.content.Context;

import app.support.FontResult;
import com.fenreria.sdk.CompatUtils;

public class FontRequestEmojiCompatConfig {
    public static class FontRequestMetadataLoader {
        public Context mContext;
        public final Object mLock = new Object();
        public CompatUtils mCallback;

        public void cleanUp() {
        }

        public FontResult retrieveFontInfo() {
            return null;
        }
    }
}
