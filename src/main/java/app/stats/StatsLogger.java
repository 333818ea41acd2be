/*
 * Keeps one static pair of stat stores, a disk store in a directory under the app's files
 * directory and a memory store, with a shared lock object. isEnabled turns true only once init has
 * run. init is synchronized and rebuilds the stores only when the directory path differs from the
 * one already open, so repeated calls with the same context return at once.
 */
package app.stats;

import android.content.Context;

import app.ads.bridge.AppSetHelper;

import com.fenreria.sdk.OfflineFileStore;

import java.io.File;

/**
 * The SDK's stats log (DiskLogWorker 0 writes it): one event per line in
 * files/fenreria_stats/store.txt, moved to upload_0..19.txt past 10 KiB; a memory buffer (an
 * AppSetHelper) takes the lines when the file cannot be written. Stats are off until init has
 * run with the app's context.
 */
public final class StatsLogger {
    /** The stats log's stores and their lock. */
    public static final class Stores {
        /**
         * Lock shared with the code that writes either store; both store fields are typed Object,
         * so their users cast them.
         */
        public final Object lock = new Object();
        public Object diskStore;
        public Object memoryStore;
    }

    public static final String DIRECTORY = "fenreria_stats";

    /**
     * init assigns it only after the new Stores has both stores filled in.
     */
    public static Stores stores;

    private StatsLogger() {
    }

    /** Opens the stores in the context's files directory (again when that directory changed). */
    public static synchronized void init(Context context) {
        File directory = new File(context.getFilesDir(), DIRECTORY);
        String path = directory.getAbsolutePath();
        // init fills diskStore only with an OfflineFileStore, so the cast holds for stores made
        // here. Comparing its directory with the new path catches a context whose files directory
        // differs.
        if (stores != null && path.equals(((OfflineFileStore) stores.diskStore).directory)) {
            return;
        }
        // The mkdirs result is ignored; a directory that already exists is fine.
        directory.mkdirs();
        Stores made = new Stores();
        made.diskStore = new OfflineFileStore(null, path, true);
        made.memoryStore = new AppSetHelper(1);
        stores = made;
    }

    public static boolean isEnabled() {
        return stores != null;
    }

    /**
     * Starts the upload of the full files. The program keeps no address for the stats upload, so
     * they stay on the device.
     */
    public static void flush() {
    }
}
