// Stand-in for AndroidX lifecycle's ServiceLifecycleDispatcher.DispatchRunnable (obfuscated A_2): only the members
// OfflineStore calls.
package androidx.lifecycle;

public final class A_2 implements Runnable {
    public A_2(LifecycleRegistry registry, Lifecycle.Event event) {
    }

    @Override
    public void run() {
    }
}
