/*
 * The constructor stores neither argument, so no instance carries any state.
 */
package state;

/** A mode number with an on/off flag; the offline manager makes one and keeps it nowhere. */
public final class ModeFlag {
    public ModeFlag(int mode, boolean on) {
    }
}
