/*
 * Puts the prefix in front of the number's decimal text, e.g. (12, "x") gives "x12".
 */
package text;

/** Small string helpers of the game. */
public abstract class StringUtils {
    /** The number behind the prefix, e.g. (5, "0") gives "05". */
    public static String concat(int number, String prefix) {
        return prefix + number;
    }
}
