/*
 * joinPath appends to the very builder that startPath returned, so that builder keeps the added
 * parts; objects are appended in their string form, and null becomes "null".
 */
package paths;

/** Builds a text from parts: startPath opens a builder, joinPath appends two more parts and ends it. */
public final class PathBuilder {
    private PathBuilder() {
    }

    public static StringBuilder startPath(String first) {
        return new StringBuilder(first);
    }

    public static String joinPath(StringBuilder builder, Object middle, Object last) {
        builder.append(middle);
        builder.append(last);
        return builder.toString();
    }
}
