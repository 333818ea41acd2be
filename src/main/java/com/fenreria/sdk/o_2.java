package com.fenreria.sdk;

/** A flag that the game sets on the play screens that load no interstitial. */
public final class o_2 {
    public static boolean c;

    private o_2() {
    }
}
