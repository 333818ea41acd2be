// Stand-in for AndroidX core's ContentInfoCompat and its builders (BuilderCompat, the one that its Builder holds,
// and the two implementations): only the members MultiCallback.commitContent calls.
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public final class ContentInfoCompat {
    public interface BuilderCompat {
        void setLinkUri(Uri linkUri);

        void setExtras(Bundle extras);

        ContentInfoCompat build();
    }

    /**
     * Both builders here ignore the clip, source, link and extras, whereas AndroidX's build()
     * returns a ContentInfoCompat that carries them.
     */
    public static final class BuilderCompatImpl implements BuilderCompat {
        public BuilderCompatImpl(ClipData clip, int source) {
        }

        @Override
        public void setLinkUri(Uri linkUri) {
        }

        @Override
        public void setExtras(Bundle extras) {
        }

        @Override
        public ContentInfoCompat build() {
            return new ContentInfoCompat();
        }
    }

    public static final class BuilderCompat31Impl implements BuilderCompat {
        public BuilderCompat31Impl(ClipData clip, int source) {
        }

        @Override
        public void setLinkUri(Uri linkUri) {
        }

        @Override
        public void setExtras(Bundle extras) {
        }

        @Override
        public ContentInfoCompat build() {
            return new ContentInfoCompat();
        }
    }
}
