// Stand-in for WorkManager's internals (Data): only the type that BridgeTask names.
package androidx.work;

public class Data {
}
