/*
 * Joins strings with no separator: join("a/", "b") gives "a/b" but join("a", "b") gives "ab", so
 * callers must supply any slash or dot.
 */
package paths;

/** Joins path parts and adds suffixes to file names. */
public final class FileNames {
    private FileNames() {
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String addSuffix(String path, String suffix) {
        return path + suffix;
    }
}
