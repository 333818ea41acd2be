/*
 * Exposes the description, content and link URIs, underlying object and permission request of
 * committed content.
 */
package inputmethod;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoCompat {
    ClipDescription getDescription();
    Uri getContentUri();
    Uri getLinkUri();
    Object getInfo();
    void requestPermission();
}
