package com.fenreria.sdk;

import android.util.Log;

import com.google.android.gms.internal.ads.Yi;
import com.google.android.gms.internal.ads.ej;

import paths.FileNames;
import fileio.FileUtils;
import paths.PathBuilder;

/**
 * When directory is null, every method returns false, null or an empty list, or does nothing.
 */
public final class OfflineFileStore implements PathChecker, Yi {
    public final String directory;
    public final String fileName;

    /**
     * Returns the first upload_N.txt (N = 0..19) that does not exist yet. If all 20 exist,
     * upload_0 is deleted, each upload_i is renamed to upload_(i-1) and upload_19 is returned. At
     * most 20 files are kept and the oldest is dropped. A failed rename is only logged, so the
     * returned file may still exist.
     */
    public static java.io.File findUploadFile(String str) {
        java.io.File file = null;
        for (int i = 0; i < 20; i++) {
            file = new java.io.File(PathBuilder.joinPath(PathBuilder.startPath(str), java.io.File.separator, String.format("%s_%d.txt", "upload", Integer.valueOf(i))));
            if (!file.exists()) {
                break;
            }
            // Cleared so that null after the loop means every slot is taken.
            file = null;
        }
        if (file == null) {
            new java.io.File(PathBuilder.joinPath(PathBuilder.startPath(str), java.io.File.separator, String.format("%s_%d.txt", "upload", 0))).delete();
            for (int i2 = 1; i2 < 20; i2++) {
                java.io.File file2 = new java.io.File(PathBuilder.joinPath(PathBuilder.startPath(str), java.io.File.separator, String.format("%s_%d.txt", "upload", Integer.valueOf(i2))));
                java.io.File file3 = new java.io.File(FileNames.join(str, java.io.File.separator, String.format("%s_%d.txt", "upload", Integer.valueOf(i2 - 1))));
                if (file2.exists() && !file2.renameTo(file3)) {
                    Log.e("Stats DiskLog", "rename: " + file2.getName() + " failed.");
                }
            }
            file = new java.io.File(PathBuilder.joinPath(PathBuilder.startPath(str), java.io.File.separator, String.format("%s_%d.txt", "upload", 19)));
        }
        return file;
    }

    public java.util.ArrayList listStoreFiles() {
        String str = this.directory;
        if (str == null) {
            return new java.util.ArrayList();
        }
        java.io.File file = new java.io.File(str);
        java.util.ArrayList arrayList2 = new java.util.ArrayList();
        if (file.exists()) {
            for (java.io.File file2 : file.listFiles()) {
                if (file2.getName().endsWith("store.txt")) {
                    arrayList2.add(file2);
                }
            }
        }
        return arrayList2;
    }

    @Override // com.google.android.gms.internal.ads.Yi
    public void zza_2(Object obj) {
        ((ej) obj).h(this.directory, this.fileName);
    }

    /**
     * Deletes the ".tmp" copy of the name. Returns true only if a file was actually removed.
     */
    @Override // com.fenreria.sdk.PathChecker
    public boolean contains(String str) {
        String str2 = this.directory;
        if (str2 == null) {
            return false;
        }
        return new java.io.File(FileNames.addSuffix(PathBuilder.joinPath(PathBuilder.startPath(str2), java.io.File.separator, str), ".tmp")).delete();
    }

    /**
     * Moves name.tmp back to name. If that rename fails, the tmp file goes into the next upload
     * slot instead, which may rotate older uploads away.
     */
    @Override // com.fenreria.sdk.PathChecker
    public boolean isAllowed(String str) {
        String str2 = this.directory;
        if (str2 == null) {
            return false;
        }
        String joinPath = PathBuilder.joinPath(PathBuilder.startPath(str2), java.io.File.separator, str);
        java.io.File file = new java.io.File(joinPath);
        java.io.File file2 = new java.io.File(FileNames.addSuffix(joinPath, ".tmp"));
        boolean renameTo = file2.renameTo(file);
        if (!renameTo) {
            java.io.File findUploadFile = findUploadFile(str2);
            renameTo = file2.renameTo(findUploadFile);
            findUploadFile.getName();
        }
        return renameTo;
    }

    /**
     * Marks a file as in progress by renaming name to name.tmp. This is the file that resolve
     * reads and that contains deletes.
     */
    @Override // com.fenreria.sdk.PathChecker
    public boolean isCached(String str) {
        String str2 = this.directory;
        if (str2 == null) {
            return false;
        }
        String joinPath = PathBuilder.joinPath(PathBuilder.startPath(str2), java.io.File.separator, str);
        return new java.io.File(joinPath).renameTo(new java.io.File(FileNames.addSuffix(joinPath, ".tmp")));
    }

    /**
     * Moves every *store.txt file into an upload slot. Any exception is printed and ends the loop,
     * so the remaining files stay where they are.
     */
    public void restoreFiles() {
        String str = this.directory;
        if (str == null) {
            return;
        }
        try {
            java.util.Iterator it = listStoreFiles().iterator();
            while (it.hasNext()) {
                java.io.File file = (java.io.File) it.next();
                if (file.exists()) {
                    java.io.File findUploadFile = findUploadFile(str);
                    file.getName();
                    findUploadFile.getName();
                    file.renameTo(findUploadFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.fenreria.sdk.PathChecker
    public String resolve(String str) {
        String str2 = this.directory;
        if (str2 == null) {
            return null;
        }
        java.io.File file = new java.io.File(FileNames.addSuffix(PathBuilder.joinPath(PathBuilder.startPath(str2), java.io.File.separator, str), ".tmp"));
        try {
            // Read with the platform default charset, so the writer must use the same one.
            return FileUtils.readText(file, java.nio.charset.Charset.defaultCharset());
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public OfflineFileStore(String str, String str2) {
        this.directory = str;
        this.fileName = str2;
    }

    /**
     * Here the directory is the second argument, unlike the two-argument constructor. With z the
     * file is "<dir>/store.txt". Otherwise the first argument is a prefix: dir "/d", str "ads"
     * gives "/d/ads_store.txt". Both names end in "store.txt", so listStoreFiles finds them.
     */
    public OfflineFileStore(String str, String str2, boolean z) {
        this.directory = str2;
        if (z) {
            this.fileName = PathBuilder.joinPath(PathBuilder.startPath(str2), java.io.File.separator, "store.txt");
        } else {
            this.fileName = PathBuilder.startPath(str2).append(java.io.File.separator).append(str).append("_store.txt").toString();
        }
    }
}
