// Stand-in for WorkManager's internals (Data): only the type that BridgeTask names.
package work;

public class ProgressData {
}
