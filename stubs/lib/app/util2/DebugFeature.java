// Stand-in for the consent SDK's (UMP) debug feature values: only the value OfflineStore names.
package app.util2;

public enum DebugFeature {
    PREVIEWING_DEBUG_MESSAGES
}
