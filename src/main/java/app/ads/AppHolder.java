/*
 * A static final handler created at class load and shared by every caller for the life of the
 * process.
 */
package app.ads;

import app.adapter.MultiRoleHandler;

/**
 * The static box of the ads: adsHandler.delegate holds the AdsManager once MainMenu has made it.
 */
public final class AppHolder {
    public static final MultiRoleHandler adsHandler = new MultiRoleHandler(0, false);

    private AppHolder() {
    }
}
