// Stand-in for Kotlin's Intrinsics: the null checks of parameters and values that FenreriaUtils calls; no job
// runs them, so they check nothing here.
package checks;

public final class NullChecks {
    public static void checkNotNullParameter(String name, Object value) {
    }

    public static void checkNotNull(Object value) {
    }
}
