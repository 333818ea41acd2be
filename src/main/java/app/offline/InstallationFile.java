/*
 * Reads a whole small file into a String in one go.
 */
package app.offline;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Reads back the INSTALLATION_UUID file that MultiCallback writes on the first start. */
public final class InstallationFile {
    private InstallationFile() {
    }

    public static String read(File file) throws IOException {
        RandomAccessFile in = new RandomAccessFile(file, "r");
        try {
            // The long length is cast to int, so the file must stay small; an empty file gives an
            // empty string.
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            // Uses the platform's default charset, which must match how the file was written.
            return new String(bytes);
        } finally {
            in.close();
        }
    }
}
