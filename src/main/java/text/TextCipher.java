/*
 * Each method returns its arguments joined in the given order with nothing added between them, so
 * a reader can split a value only by the marker, key or delimiter that the caller chose.
 */
package text;

/** Joins strings for the game's stored values and names; every method is plain concatenation. */
public abstract class TextCipher {
    /** The value behind its marker; the reader checks the marker and strips it. */
    public static String encrypt(String marker, String value) {
        return marker + value;
    }

    /** A stored value behind its key; the reader checks startsWith(key) and takes the rest. */
    public static String encodeValue(String key, String value) {
        return key + value;
    }

    /** The id behind its prefix, e.g. "AND_" + id. */
    public static String encode(String prefix, String id) {
        return prefix + id;
    }

    /**
     * join("a", "b") gives "ab"; the three-argument form puts its middle string between the
     * others, e.g. ("a", ":", "b") gives "a:b".
     */
    public static String join(String first, String second) {
        return first + second;
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    /** A numbered file name, e.g. ("rdata/rdata", 7, ".dat") gives "rdata/rdata7.dat". */
    public static String numberedName(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    /** The list with one more entry and its delimiter, e.g. "a;" + "b" + ";". */
    public static String appendDelimited(String list, String entry, String delimiter) {
        // The delimiter follows the new entry, so a list built this way always ends with it: ""
        // and "a" give "a;", and then "b" gives "a;b;".
        return list + entry + delimiter;
    }
}
