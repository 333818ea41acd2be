/*
 * A fixed version value. The constructor checks that each component lies in 0..255 and then stores
 * a precomputed packed code. Ordering, equality and hashing all use that code alone.
 */
package app.result;

import ranges.IntInterval;
import reflect.Checks;

/**
 * Version identifier 1.8.21, ordered by its encoded numeric form.
 */
public final class Version implements Comparable {

    /** Shared instance for version 1.8.21. */
    public static final Version CURRENT = new Version();

    public Version() {
        // Each component must fit in 8 bits, because that is the width the packed code gives it.
        if (!new IntInterval(0, 255).contains(MAJOR)
         || !new IntInterval(0, 255).contains(MINOR)
         || !new IntInterval(0, 255).contains(PATCH)) {
            throw new IllegalArgumentException(
                    "Version components are out of range: " + toString());
        }
        // Packed form of 1.8.21: 1<<16 = 65536, plus 8<<8 = 2048, plus 21, gives 67605.
        this.code = 67605;
    }

    /** Encoded numeric form: 8 bits per component, packed MAJOR<<16 | MINOR<<8 | PATCH. */
    public final int code;

    @Override
    public String toString() {
        return "1.8.21";
    }

    @Override
    public int compareTo(Object other) {
        // The cast comes before the null check, so a non-Version argument fails at the cast.
        Version version = (Version) other;
        Checks.checkNotNullParameter("other", version);
        // Subtracting the codes gives a negative, zero or positive result as this version is
        // lower, equal or higher. For example, 67605 - 67605 = 0.
        return this.code - version.code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        Version v = o instanceof Version ? (Version) o : null;
        return v != null && this.code == v.code;
    }

    @Override
    public int hashCode() {
        return code;
    }

    // ── Version components ───────────────────────────────
    private static final int MAJOR = 1;
    private static final int MINOR = 8;
    private static final int PATCH = 21;
}
