// Stand-in for AndroidX lifecycle's ProcessLifecycleOwner: only what BackgroundTask (id 17) names.
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    public int mStartedCounter;
    public int mResumedCounter;
    public boolean mPauseSent;
    public boolean mStopSent;
    public LifecycleRegistry mRegistry;
}
