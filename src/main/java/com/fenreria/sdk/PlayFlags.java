/*
 * One static boolean shared across the process; nothing here resets it.
 */
package com.fenreria.sdk;

/** A flag that the game sets on the play screens that load no interstitial. */
public final class PlayFlags {
    public static boolean interstitialSkipped;

    private PlayFlags() {
    }
}
