// Stand-in for AndroidX emoji2's FontRequestEmojiCompatConfig: only its FontRequestMetadataLoader, with
// what DispatchRunnable (kind 2) names.
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontsContractCompat.FontInfo;
import com.fenreria.sdk.CompatUtils;

public class FontRequestEmojiCompatConfig {
    public static class FontRequestMetadataLoader {
        public Context mContext;
        public final Object mLock = new Object();
        public CompatUtils mCallback;

        public void cleanUp() {
        }

        /**
         * Always null here, while AndroidX fetches the font from the provider and throws when that
         * fails.
         */
        public FontInfo retrieveFontInfo() {
            return null;
        }
    }
}
