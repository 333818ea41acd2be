package data;

/** One loaded level: n is the coded answer (a String), data the picture's bytes (a byte[]). */
public final class LevelHolder {
    public Object n;
    public Object data;
}
