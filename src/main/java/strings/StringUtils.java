/*
 * Thin wrappers over StringBuilder for plain joins.
 */
package strings;

/** Builders for the game's and the SDK's strings: plain concatenation. */
public abstract class StringUtils {
    /** A builder that starts with the text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Appends two strings to the builder and returns its text. */
    public static String concat(StringBuilder builder, String first, String second) {
        // The builder itself is changed, so a builder used again keeps the appended text; e.g. a
        // builder holding "a" with ("b", "c") gives "abc".
        return builder.append(first).append(second).toString();
    }
}
