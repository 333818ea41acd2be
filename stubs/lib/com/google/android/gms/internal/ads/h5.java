// Stand-in for Google Mobile Ads' internal h5 (a cache entry stream): a stream that a read byte can be pushed back into.
package com.google.android.gms.internal.ads;

import java.io.InputStream;
import java.io.PushbackInputStream;

public class h5 extends PushbackInputStream {
    public h5(tr task, InputStream in) {
        super(in);
    }
}
