/*
 * Deletes the file at the same path that LevelFiles gives for the level; File.delete returns false
 * without throwing when no file is there, so such a call does nothing.
 */
package progress;

import android.content.Context;

import java.io.File;

import levels.LevelFiles;

/** A downloaded level (past 100) that has been passed is not played again: its file is removed. */
public abstract class LevelFileRemover {
    public static void remove(Context context, int level) {
        new File(LevelFiles.storedPathForLevel(context, level)).delete();
    }
}
