// Stand-in for the consent SDK's (UMP) null check on a provided value: only what MultiRoleHandler calls; no
// job runs it, so it hands the value back unchecked.
package app.util2;

public final class DefaultHosts {
    public static Object check(Object value) {
        return value;
    }
}
