// Stand-in for the consent SDK's (UMP) provider interface, which the decompiled callers name both get() and
// getCreatedInstance(): an implementation overrides one, and the other hands on to it.
package app.util2;

public interface ValueProvider {
    default Object get() {
        return getCreatedInstance();
    }

    default Object getCreatedInstance() {
        return get();
    }
}
