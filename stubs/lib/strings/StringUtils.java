// Stand-in for Kotlin's StringBuilder helpers: builderOf() starts a builder, concat() appends two strings and
// gives the text.
package strings;

public final class StringUtils {
    private StringUtils() {
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
