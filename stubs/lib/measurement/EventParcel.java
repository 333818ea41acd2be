// Stand-in for Firebase Analytics' measurement internals (EventParcel): only the type that BridgeTask names.
package measurement;

public class EventParcel {
}
