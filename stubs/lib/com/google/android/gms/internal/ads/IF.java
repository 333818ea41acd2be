// Stand-in for Google Mobile Ads' bundled ExoPlayer buffer enqueuer: only what MessageHandler (kind 3) names.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public class IF {
    public static final ArrayDeque g = new ArrayDeque();
    public static final Object h = new Object();

    public MediaCodec a;
    public AtomicReference d;
    public Condition e;

    /** Stand-in for the bundled ExoPlayer ConditionVariable. */
    public static class Condition {
        public void c() {
        }
    }
}
