/*
 * Compares files by modification time with Long.compare, so large time differences never overflow
 * the way a subtraction could.
 */
package sorting;

import java.io.File;
import java.util.Comparator;

/**
 * Orders cached files by their last use (the modified time that the caches touch on each hit):
 * kind 2 puts the most recently used first, any other kind the least recently used first.
 */
public final class FileComparator implements Comparator<File> {
    public final int kind;

    public FileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        int order = Long.compare(a.lastModified(), b.lastModified());
        // E.g. a at 100 and b at 200 give -1, so kind 2 returns 1 and puts b first.
        return kind == 2 ? -order : order;
    }
}
