// Stand-in for AndroidX core's TypefaceCompatUtil: only its API 19 path (package-private in the library),
// which CompatUtils' font mapping calls to open a file descriptor.
package androidx.core.graphics;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

public class TypefaceCompatUtil {
    public static final class Api19Impl {
        public static ParcelFileDescriptor openFileDescriptor(ContentResolver contentResolver, Uri uri, String mode,
                CancellationSignal cancellationSignal) throws FileNotFoundException {
            return contentResolver.openFileDescriptor(uri, mode, cancellationSignal);
        }
    }
}
