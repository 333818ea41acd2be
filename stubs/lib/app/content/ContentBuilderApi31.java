// Stand-in for AndroidX core's ContentInfoCompat.BuilderCompat31Impl: only the members called.
package app.content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public final class ContentBuilderApi31 implements ContentBuilder {
    public ContentBuilderApi31(ClipData clip, int source) {
    }

    @Override
    public void setLinkUri(Uri linkUri) {
    }

    @Override
    public void setExtras(Bundle extras) {
    }

    @Override
    public ContentPayload build() {
        return new ContentPayload();
    }
}
