package app.ads;

import app.adapter.MultiRoleHandler;

/**
 * The static box of the ads: adsHandler.delegate holds the AdsManager once MainMenu has made it.
 */
public final class AppHolder {
    public static final MultiRoleHandler adsHandler = new MultiRoleHandler(0, false);

    /** Read by the menu's play button before it sets the ads' mute state; nothing uses the value. */
    public static final byte[] data = new byte[0];

    private AppHolder() {
    }
}
