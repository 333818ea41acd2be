// Stand-in for Firebase Analytics' measurement internals (AppMetadata): only the type that BridgeTask names.
package measurement;

public class AppMetadata {
}
