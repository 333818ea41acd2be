/*
 * parse reads one level stream into a LevelHolder, and storeLevel records a chosen level through
 * AppUtils. levelOrder is null until it is filled.
 */
package data;

import android.content.Context;

import app.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The level files: a 4-byte big-endian length, the coded answer in that many UTF-8 bytes, then the
 * picture's bytes. levelOrder is the order table of levels 1 to 100 (rdata), read once.
 */
public abstract class LevelData {
    public static int[] levelOrder;

    /** Fills the holder from the level file; null when the file is short or unreadable. */
    public static LevelHolder parse(Context context, LevelHolder holder, InputStream in, int id) {
        try {
            DataInputStream data = new DataInputStream(in);
            // The length prefix sizes the answer buffer. readFully throws EOFException if fewer
            // bytes follow, so parse returns null; a negative length throws
            // NegativeArraySizeException, which is also caught.
            byte[] code = new byte[data.readInt()];
            data.readFully(code);
            ByteArrayOutputStream picture = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Everything after the answer is the picture, read until read returns -1. A file with
            // no picture bytes gives a zero-length array.
            for (int n; (n = data.read(buffer)) > 0; ) {
                picture.write(buffer, 0, n);
            }
            // The holder is filled only after the whole stream has been read, so a failed parse
            // leaves it untouched.
            holder.code = new String(code, StandardCharsets.UTF_8);
            holder.data = picture.toByteArray();
            return holder;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Keeps the level as the one to play: the level string and the stored index. */
    public static void storeLevel(Context context, int level) {
        // Writes both the level string and the stored index, so either can be used later to find
        // the level to play.
        AppUtils.saveLevelData(context, String.valueOf(level));
        AppUtils.setStoredIndex(context, level);
    }
}
