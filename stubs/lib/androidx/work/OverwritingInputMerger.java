// Stand-in for WorkManager's OverwritingInputMerger: AppSetHelper only takes its class name.
package androidx.work;

public final class OverwritingInputMerger {
}
