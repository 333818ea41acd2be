/*
 * Shared mutable box: kind is fixed when it is built, while value starts null with the
 * one-argument constructor and may be replaced later.
 */
package app.holder;

/**
 * A box that R8 merged from several small holders: kind tells the role, value holds the object
 * (the consent request's debug settings, a committed content info, a listener...).
 */
public final class AdHolder {
    public final int kind;
    public Object value;

    public AdHolder(int kind) {
        this.kind = kind;
    }

    public AdHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }
}
