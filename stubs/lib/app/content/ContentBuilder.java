// Stand-in for AndroidX core's ContentInfoCompat.Builder: only the members MultiCallback.commitContent calls.
package app.content;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ContentPayload build();
}
