// Stand-in for the consent SDK's (UMP) caching provider: only the member OfflineStore calls.
package app.util2;

public interface CachedValueProvider {
    Object get();
}
