// Stand-in for AndroidX lifecycle's LiveData (obfuscated v_2): only what BackgroundTask (id 16) names.
package androidx.lifecycle;

import collections.IterableMap;

public class v_2 {
    public static final Object k = new Object();

    public final Object a = new Object();
    public IterableMap b;
    public Object e;
    public Object f;
    public int g;
    public boolean h;
    public boolean i;

    public void a(u_2 observer) {
    }
}
