// Stand-in for Kotlin's kotlin.io file helpers (readText, writeText) and commons-style openOutputStream:
// whole-file text reads and writes (a null text writes an empty file), and an output stream whose
// parent folders are made first.
package fileio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

public final class FileUtils {
    public static String readText(File file, Charset charset) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), charset);
    }

    public static void writeText(File file, String text, Charset charset) throws IOException {
        Files.write(file.toPath(), (text == null ? "" : text).getBytes(charset));
    }

    public static FileOutputStream openOutputStream(File file) throws IOException {
        // Unlike commons-io, an existing directory or read-only file is not checked first, so
        // FileOutputStream then fails with FileNotFoundException.
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Directory '" + parent + "' could not be created");
        }
        return new FileOutputStream(file);
    }
}
