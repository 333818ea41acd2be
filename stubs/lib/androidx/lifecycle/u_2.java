// Stand-in for AndroidX lifecycle's LiveData.ObserverWrapper (obfuscated u_2): BackgroundTask (id 16) only names the type.
package androidx.lifecycle;

public class u_2 {
}
