/*
 * Holds one shared monitor object; the class has no instances and no other state.
 */
package sdk;

/**
 * The SDK's broadcasts of the rewarded video's show (com.fenreria.sdk.core.action_videoad_*): the
 * show screen's listeners take LOCK before they send one.
 */
public final class SdkBroadcasts {
    public static final Object LOCK = new Object();

    private SdkBroadcasts() {
    }
}
