/*
 * Manages stats text files in one directory. Pending files live in a ring of 20 slots named
 * upload_0.txt to upload_19.txt, and restoreFiles moves files ending in store.txt into free slots.
 * An upload goes through startUpload (rename to name.tmp), then readUpload, then either
 * finishUpload (delete the tmp) or cancelUpload (rename it back). When directory is null every
 * operation does nothing and returns false, null or an empty list.
 */
package com.fenreria.sdk;

import android.util.Log;

import com.google.android.gms.internal.ads.Yi;
import com.google.android.gms.internal.ads.ej;

import paths.FileNames;
import fileio.FileUtils;
import paths.PathBuilder;

public final class OfflineFileStore implements StatsStore, Yi {
    public final String directory;
    public final String fileName;

    /**
     * Returns the lowest slot whose file does not exist. The file is not created.
     */
    public static java.io.File findUploadFile(String directory) {
        java.io.File file = null;
        for (int i = 0; i < 20; i++) {
            file = new java.io.File(PathBuilder.joinPath(PathBuilder.startPath(directory), java.io.File.separator, String.format("%s_%d.txt", "upload", Integer.valueOf(i))));
            if (!file.exists()) {
                break;
            }
            // Cleared on each taken slot, so a null after the loop means all 20 exist.
            file = null;
        }
        // When all slots are full, upload_0 is deleted and every slot i is renamed to i-1. For
        // example, with slots 0 to 19 taken, 1 becomes 0 and 19 becomes 18, and upload_19 is
        // returned as free. A failed rename is only logged, so that slot may still be taken.
        if (file == null) {
            new java.io.File(PathBuilder.joinPath(PathBuilder.startPath(directory), java.io.File.separator, String.format("%s_%d.txt", "upload", 0))).delete();
            for (int slot = 1; slot < 20; slot++) {
                java.io.File from = new java.io.File(PathBuilder.joinPath(PathBuilder.startPath(directory), java.io.File.separator, String.format("%s_%d.txt", "upload", Integer.valueOf(slot))));
                java.io.File to = new java.io.File(FileNames.join(directory, java.io.File.separator, String.format("%s_%d.txt", "upload", Integer.valueOf(slot - 1))));
                if (from.exists() && !from.renameTo(to)) {
                    Log.e("Stats DiskLog", "rename: " + from.getName() + " failed.");
                }
            }
            file = new java.io.File(PathBuilder.joinPath(PathBuilder.startPath(directory), java.io.File.separator, String.format("%s_%d.txt", "upload", 19)));
        }
        return file;
    }

    /**
     * Looks only at the top level of the directory and matches by name suffix, so both the plain
     * "store.txt" and "prefix_store.txt" names are found.
     */
    public java.util.ArrayList listStoreFiles() {
        if (directory == null) {
            return new java.util.ArrayList();
        }
        java.io.File dir = new java.io.File(directory);
        java.util.ArrayList storeFiles = new java.util.ArrayList();
        if (dir.exists()) {
            for (java.io.File file : dir.listFiles()) {
                if (file.getName().endsWith("store.txt")) {
                    storeFiles.add(file);
                }
            }
        }
        return storeFiles;
    }

    /**
     * Passes this store's directory and file name to the given object's h method.
     */
    @Override // com.google.android.gms.internal.ads.Yi
    public void zza_2(Object obj) {
        ((ej) obj).h(this.directory, this.fileName);
    }

    @Override // com.fenreria.sdk.StatsStore
    public boolean finishUpload(String name) {
        if (directory == null) {
            return false;
        }
        // Removes only the .tmp copy and returns false if it does not exist.
        return new java.io.File(FileNames.addSuffix(PathBuilder.joinPath(PathBuilder.startPath(directory), java.io.File.separator, name), ".tmp")).delete();
    }

    @Override // com.fenreria.sdk.StatsStore
    public boolean cancelUpload(String name) {
        if (directory == null) {
            return false;
        }
        String path = PathBuilder.joinPath(PathBuilder.startPath(directory), java.io.File.separator, name);
        java.io.File file = new java.io.File(path);
        java.io.File tmpFile = new java.io.File(FileNames.addSuffix(path, ".tmp"));
        // First tries to put the file back under its original name. If that rename fails, the .tmp
        // file goes into the next upload slot, rotating the slots if all are full.
        boolean moved = tmpFile.renameTo(file);
        if (!moved) {
            java.io.File uploadFile = findUploadFile(directory);
            moved = tmpFile.renameTo(uploadFile);
            uploadFile.getName();
        }
        return moved;
    }

    /**
     * Marks a file as in progress by renaming name to name.tmp. This is the file that readUpload
     * reads and that finishUpload deletes.
     */
    @Override // com.fenreria.sdk.StatsStore
    public boolean startUpload(String name) {
        if (directory == null) {
            return false;
        }
        String path = PathBuilder.joinPath(PathBuilder.startPath(directory), java.io.File.separator, name);
        return new java.io.File(path).renameTo(new java.io.File(FileNames.addSuffix(path, ".tmp")));
    }

    public void restoreFiles() {
        if (directory == null) {
            return;
        }
        try {
            java.util.Iterator it = listStoreFiles().iterator();
            while (it.hasNext()) {
                java.io.File file = (java.io.File) it.next();
                if (file.exists()) {
                    // Called again for each file, so each store file takes its own slot, since the
                    // previous rename already filled one. Rename results are not checked, and any
                    // exception ends the loop.
                    java.io.File uploadFile = findUploadFile(directory);
                    file.getName();
                    uploadFile.getName();
                    file.renameTo(uploadFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.fenreria.sdk.StatsStore
    public String readUpload(String name) {
        if (directory == null) {
            return null;
        }
        // Reads the .tmp name that startUpload produced, decoded with the platform default
        // charset. An IOException gives null.
        java.io.File file = new java.io.File(FileNames.addSuffix(PathBuilder.joinPath(PathBuilder.startPath(directory), java.io.File.separator, name), ".tmp"));
        try {
            return FileUtils.readText(file, java.nio.charset.Charset.defaultCharset());
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The file name is used exactly as given, unlike the three-argument constructor, which builds
     * it.
     */
    public OfflineFileStore(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
    }

    /**
     * Here the directory is the second argument, unlike the two-argument constructor. With unprefixed the
     * file is "<dir>/store.txt". Otherwise the first argument is a prefix: dir "/d", prefix "ads"
     * gives "/d/ads_store.txt". Both names end in "store.txt", so listStoreFiles finds them.
     */
    public OfflineFileStore(String prefix, String directory, boolean unprefixed) {
        this.directory = directory;
        if (unprefixed) {
            this.fileName = PathBuilder.joinPath(PathBuilder.startPath(directory), java.io.File.separator, "store.txt");
        } else {
            this.fileName = PathBuilder.startPath(directory).append(java.io.File.separator).append(prefix).append("_store.txt").toString();
        }
    }
}
