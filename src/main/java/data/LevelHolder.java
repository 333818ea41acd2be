/*
 * Fields are typed Object, so readers cast code to String and data to byte[].
 */
package data;

/** One loaded level: code is the coded answer (a String), data the picture's bytes (a byte[]). */
public final class LevelHolder {
    public Object code;
    public Object data;
}
