/*
 * Implements ContentInfoCompat by forwarding every call to one held InputContentInfo. That object
 * is either passed in or built from a content URI, description and link URI.
 */
package inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/*
 * Wraps a platform InputContentInfo.
 */
public final class ContentInfoImpl implements ContentInfoCompat {
    public final InputContentInfo info;

    /**
     * The cast throws ClassCastException for any object that is not an InputContentInfo; null is
     * stored as is.
     */
    public ContentInfoImpl(Object info) {
        this.info = (InputContentInfo) info;
    }

    public ContentInfoImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final Object getInfo() {
        return info;
    }

    @Override
    public final Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public final void requestPermission() {
        info.requestPermission();
    }

    @Override
    public final ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public final Uri getLinkUri() {
        return info.getLinkUri();
    }
}
