// Stand-in for AndroidX lifecycle's Lifecycle.Event (obfuscated j_2): only the values BackgroundTask (id 17) names.
package androidx.lifecycle;

public enum j_2 {
    ON_PAUSE,
    ON_STOP
}
