// Stand-in for AndroidX emoji2's MetadataListReader (package-private in the library): only read, which
// DispatchRunnable calls; nothing runs it, so it reads no metadata.
package androidx.emoji2.text;

import java.nio.ByteBuffer;

public class MetadataListReader {
    /**
     * AndroidX parses the buffer's font metadata here, or throws IOException.
     */
    public static Object read(ByteBuffer byteBuffer) {
        return null;
    }
}
