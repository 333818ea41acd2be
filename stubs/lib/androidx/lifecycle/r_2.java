// Stand-in for AndroidX lifecycle's LifecycleRegistry (obfuscated r_2): only what BackgroundTask (id 17) names.
package androidx.lifecycle;

public class r_2 {
    public void c(j_2 event) {
    }
}
