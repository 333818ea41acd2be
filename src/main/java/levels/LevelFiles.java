/*
 * Builds a level's file name from its number and puts downloaded levels in a levels folder under
 * the app's storage directory. The asset and the stored copy use the same name, so either source
 * is found by the same name.
 */
package levels;

import android.content.Context;

import app.util.AppUtils;

import java.io.File;

import text.TextCipher;

/** Names of the level files: in assets under data/ for levels 1 to 100, downloaded ones in storage. */
public abstract class LevelFiles {
    /** The asset name of a level id, e.g. 37 gives "level37.dat". */
    public static String fileNameForLevel(int id) {
        return TextCipher.numberedName(id, "level", ".dat");
    }

    /** Where a downloaded level is kept, e.g. level 101 gives <storage>/levels/level101.dat. */
    public static String storedPathForLevel(Context context, int level) {
        File dir = new File(AppUtils.getStorageDirectory(context), "levels");
        // mkdirs runs on every lookup so the folder exists before a caller writes the file; an
        // existing folder is left as it is.
        dir.mkdirs();
        return new File(dir, fileNameForLevel(level)).getPath();
    }
}
