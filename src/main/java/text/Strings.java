package text;

/** Appends two strings to a builder and returns its text. */
public abstract class Strings {
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
