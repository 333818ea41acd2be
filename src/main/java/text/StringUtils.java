package text;

/** Small string helpers of the game. */
public abstract class StringUtils {
    /** The number behind the prefix, e.g. (5, "0") gives "05". */
    public static String concat(int number, String prefix) {
        return prefix + number;
    }

    /** The number as text behind the default prefix, e.g. (3, "") gives "3". */
    public static String toStringWithDefault(int number, String prefix) {
        return prefix + number;
    }
}
