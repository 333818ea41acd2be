// Stand-in for AndroidX lifecycle's ProcessLifecycleOwner (obfuscated y_2): only what BackgroundTask (id 17) names.
package androidx.lifecycle;

public class y_2 {
    public int m;
    public int n;
    public boolean o;
    public boolean p;
    public LifecycleRegistry r;
}
