// Stand-in for Google Mobile Ads' bundled ExoPlayer codec buffer entry (MessageParams): only what MessageHandler (kind 3) names.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

public class HF {
    public int a;
    public int b;
    public MediaCodec.CryptoInfo c;
    public long d;
    public int e;
}
