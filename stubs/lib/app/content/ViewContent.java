// Stand-in for AndroidX core's ViewCompat.performReceiveContent: hands the payload back, as a view without a
// receiver does.
package app.content;

import app.widget.ReceiverView;

public final class ViewContent {
    private ViewContent() {
    }

    public static ContentPayload performReceiveContent(ReceiverView view, ContentPayload payload) {
        return payload;
    }
}
