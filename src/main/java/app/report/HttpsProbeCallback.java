/*
 * Only a failed probe changes state; a success leaves forceHttp as it was, so once set it stays
 * on.
 */
package app.report;

import core.GameState;

/** Outcome of Splash's https probe: when https cannot be reached, the game's requests go as http. */
public final class HttpsProbeCallback {
    public void onResult(boolean reached) {
        if (!reached) {
            GameState.forceHttp = true;
        }
    }
}
