/*
 * Keeps the countdown's progress so it can resume after a pause.
 */
package app.listeners;

import app.holder.AdHolder;

/**
 * The reward countdown of the show screen: total seconds, seconds elapsed, the running
 * RewardCountdownTimer (timer, null while none runs) and the holder of the VideoInfoListener that
 * made it (callback). start() runs the countdown for the seconds left; pause() stops it.
 */
public final class RewardTimerState {
    public final int total;
    public final AdHolder callback;
    public int elapsed;
    public RewardCountdownTimer timer;

    public RewardTimerState(int total, AdHolder callback) {
        this.total = total;
        this.callback = callback;
    }

    public void start() {
        // Returns early while a timer runs, so two countdowns never stack, and also once the time
        // is used up.
        if (timer != null || elapsed >= total) {
            return;
        }
        // Only the remaining seconds are scheduled: with total 30 and elapsed 12, an 18000 ms
        // timer runs.
        timer = new RewardCountdownTimer(this, (total - elapsed) * 1000L);
        timer.start();
    }

    public void pause() {
        if (timer != null) {
            timer.cancel();
            // Clearing the reference lets the next start() build a fresh timer.
            timer = null;
        }
    }
}
