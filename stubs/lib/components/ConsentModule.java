// Stand-in for the consent SDK's (UMP) consent-form module: only the constructor OfflineStore calls.
package components;

public final class ConsentModule {
    public ConsentModule(Object state, ConsentModule module, Object storage, int kind) {
    }
}
