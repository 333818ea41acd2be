package builders;

/** Appends two more parts to a builder and returns the whole text. */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    public static String appendAll(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
