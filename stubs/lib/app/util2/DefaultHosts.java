// Stand-in for the consent SDK's (UMP) null check on a provided value.
package app.util2;

public final class DefaultHosts {
    private DefaultHosts() {
    }

    public static Object check(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
