/*
 * Turns the stored byte arrays back into usable values and supplies the fixed pieces of a signed
 * request. Callers join each field name from a param method to its value with separator(), then
 * join the pairs with keyValueSeparator(), giving for example action=login&time=T. The signature
 * hashes prefix(), the timestamp and suffix() in that order, so the server must hash the same
 * pieces in the same order.
 */
package app.constants;

import java.nio.charset.StandardCharsets;

/**
 * Hands the callers the values of AppConstants and the names that build the game's signed
 * requests. A request body is name + separator() + value pairs joined by keyValueSeparator();
 * its signature is the MD5 of prefix() + timestamp + suffix().
 */
public final class ConstantResolver {
    public final int kind;

    public ConstantResolver(int kind) {
        this.kind = kind;
    }

    /** An AppConstants value as the text that it holds. */
    public static String decode(byte[] value) {
        // Decodes with the same UTF-8 charset that AppConstants encoded with, so accented texts
        // come back unchanged.
        return new String(value, StandardCharsets.UTF_8);
    }

    /** An AppConstants value as the bytes that the caller uses. */
    public static byte[] decodeBytes(byte[] value) {
        // Returns a copy, so a caller that edits the bytes leaves the shared constant intact for
        // the next caller.
        return value.clone();
    }

    /** Joins a name to its value. */
    public static String separator() {
        return "=";
    }

    /** Joins one name=value pair to the next. */
    public static String keyValueSeparator() {
        return "&";
    }

    /** The app id: sent as paramS's value and hashed before the timestamp. */
    public static String prefix() {
        return "gartetec";
    }

    /** The salt hashed after the timestamp. */
    public static String suffix() {
        // With timestamp 1700000000, the hashed text is prefix(), then 1700000000, then this salt,
        // joined with nothing in between.
        return "gartetec-salt";
    }

    /** Name of the action field. */
    public static String paramP() {
        return "action";
    }

    /** Name of the app-id field. */
    public static String paramS() {
        return "app_id";
    }

    /** Name of the timestamp field. */
    public static String paramU() {
        return "time";
    }

    /** Name of the signature field. */
    public static String paramQ() {
        return "sign";
    }

    /** Name of the game-version field. */
    public static String paramT() {
        return "version";
    }

    /** Name of the user-id field. */
    public static String paramV() {
        return "user_id";
    }

    /** Name of the device-id field. */
    public static String paramD() {
        return "device_id";
    }
}
