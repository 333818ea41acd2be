/*
 * Opens the Uri through the content resolver and decodes the stream with BitmapFactory, closing
 * the stream whether or not decoding succeeds.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Decodes a downloaded ad image (a file Uri) with the given options. */
public final class BitmapDecoder {
    private BitmapDecoder() {
    }

    public static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream can return null, in which case null is returned without decoding;
        // decodeStream also returns null for data it cannot decode.
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
