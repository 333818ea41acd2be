/*
 * Pairs an arbitrary payload with an int flag. Both are fixed at construction.
 */
package app.listeners;

public final class Tagged {
    public final int flag;
    public final Object payload;

    public Tagged(Object payload, int flag) {
        this.flag = flag;
        this.payload = payload;
    }

    private final void release() {
    }

}
