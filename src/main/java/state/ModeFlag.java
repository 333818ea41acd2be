package state;

/** A mode number with an on/off flag. */
public final class ModeFlag {
    public final int mode;
    public boolean on;

    public ModeFlag(int mode, boolean on) {
        this.mode = mode;
        this.on = on;
    }
}
