// Stand-in for Google Mobile Ads' internal Ej (an overlay presenter): only what AdPageController names.
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface Ej {
    void e(boolean flag, Context context, li callback);
}
