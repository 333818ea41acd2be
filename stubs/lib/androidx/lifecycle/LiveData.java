// Stand-in for AndroidX lifecycle's LiveData and its ObserverWrapper: only what BackgroundTask (id 16) names.
package androidx.lifecycle;

import androidx.arch.core.internal.SafeIterableMap;

public class LiveData {
    public static final Object NOT_SET = new Object();

    public final Object mDataLock = new Object();
    public SafeIterableMap mObservers;
    public Object mData;
    public Object mPendingData;
    public int mVersion;
    public boolean mDispatchingValue;
    public boolean mDispatchInvalidated;

    /**
     * Notifies nobody here, while AndroidX calls onChanged on an active observer whose seen
     * version is behind.
     */
    public void considerNotify(ObserverWrapper observer) {
    }

    /** BackgroundTask only names the type. */
    public static class ObserverWrapper {
    }
}
