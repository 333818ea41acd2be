/*
 * Keeps the OfflineStore's cached configs in step with "_config" files in a watched directory.
 * When a write finishes, the file is reloaded if its key is unknown, or if the file on disk is
 * newer than the cached config. A delete drops the cached entry, and create events are ignored.
 * All of this goes through manager.loadCallback, which must be a ConfigLoadCallback for the casts
 * to hold.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.os.FileObserver;

import app.config.ConfigManager;
import app.offline.OfflineStore;

import java.io.File;
import java.util.HashMap;

// Observer watching the configuration directory for config file changes.
public final class ConfigDirObserver extends FileObserver {
    public final ConfigManager configManager;

    public ConfigDirObserver(ConfigManager configManager, String dir) {
        // Only these three event kinds are delivered to onEvent.
        super(dir, FileObserver.CLOSE_WRITE | FileObserver.CREATE | FileObserver.DELETE);
        this.configManager = configManager;
    }

    @Override
    public final void onEvent(int event, String path) {
        // FileObserver gives a path relative to the watched directory; any name not ending in
        // "_config" is ignored.
        if (path != null && path.endsWith("_config")) {
            ConfigManager manager = configManager;
            if (event == FileObserver.CREATE) {
                // creation events are not acted upon
                Object callback = manager.loadCallback;
                return;
            }
            if (event == FileObserver.CLOSE_WRITE) {
                ConfigLoadCallback callback = (ConfigLoadCallback) manager.loadCallback;
                if (callback != null) {
                    OfflineStore cacheManager = callback.cacheManager;
                    String key = OfflineStore.findConfigUrl(path, cacheManager);

                    // With no cache key for this file name, the whole file is loaded as new.
                    if (key == null) {
                        OfflineStore.refreshConfigData(path, cacheManager);
                        return;
                    }

                    OfflineConfig config = (OfflineConfig) ((HashMap) cacheManager.itemCache).get(key);
                    String directory = CacheFiles.getDirectory(
                            (Context) ((ConfigManager) cacheManager.configManager).context);
                    File file = null;
                    if (directory != null) {
                        // The bare name is resolved against the cache directory. If that file is
                        // missing or is not a regular file, file stays null and nothing is
                        // refreshed.
                        File cacheFile = new File(directory, path);
                        if (cacheFile.exists() && cacheFile.isFile()) {
                            file = cacheFile;
                        }
                    }

                    // The reload happens only when the disk copy is strictly newer: a cached time
                    // of 1000 against a file time of 2000 reloads, while equal times do not.
                    if (config != null && file != null && config.lastModified < file.lastModified()) {
                        String.format("update config from: %s(%d), current(%d)", path,
                                file.lastModified(), config.lastModified);
                        OfflineStore.refreshConfigData(path, cacheManager);
                        return;
                    }
                }
            } else if (event == FileObserver.DELETE) {
                ConfigLoadCallback callback = (ConfigLoadCallback) manager.loadCallback;
                if (callback != null) {
                    OfflineStore cacheManager = callback.cacheManager;
                    String key = OfflineStore.findConfigUrl(path, cacheManager);
                    // Only the in-memory entry is removed; no file is touched.
                    if (key != null) {
                        ((HashMap) cacheManager.itemCache).remove(key);
                    }
                }
            }
        }
    }
}
