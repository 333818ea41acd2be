/*
 * Loads cached offline configs from disk as an RxJava Observable source and, as a Consumer, stores
 * them in the OfflineStore. subscribe scans the cache directory for "_config" files and reads each
 * one. It checks that every cached asset still has both its data file and its header file. An
 * asset missing either loses its path and response time, and its config is passed to deleteConfig
 * but still emitted. accept then fills the map in cacheManager.first by HTML URL, and can mark the
 * OfflineManager loaded and start a pending cache free.
 */
package com.fenreria.sdk;

import android.content.Context;

import configstore.OfflineConfigStore;
import app.offline.OfflineStore;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ConfigLoadCallback implements ObservableOnSubscribe, Consumer {
    /**
     * Shared store: second holds the config store, first the map keyed by HTML URL, and third an
     * HttpFetcher whose state is the OfflineManager.
     */
    public final OfflineStore cacheManager;

    public ConfigLoadCallback(OfflineStore cacheManager) {
        this.cacheManager = cacheManager;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        OfflineConfigStore configManager = (OfflineConfigStore) cacheManager.second;
        String path = CacheKeys.cachePath((Context) configManager.context);
        // list stays null when there is no path, no directory or listFiles fails, and then only
        // onComplete is sent. An empty directory emits an empty list.
        List<OfflineConfig> list = null;
        if (path != null) {
            File dir = new File(path);
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    list = new ArrayList<>();

                    for (File file : files) {
                        String filePath = file.getName();
                        if (filePath != null && filePath.endsWith("_config")) {
                            OfflineConfig config = configManager.readConfig(file);
                            // A file that readConfig cannot turn into a config gives null and is
                            // skipped.
                            if (config != null) {
                                boolean freeze = false;
                                AssetConfig htmlConfig = config.getHtml();
                                if (htmlConfig != null && htmlConfig.getPath() != null) {
                                    String cachePath = htmlConfig.getPath();
                                    File cachedFile = new File(cachePath);
                                    // An asset is usable only if its data file and the header file
                                    // from headerFileName both exist. Clearing the path and
                                    // response time stops the config from pointing at missing
                                    // data.
                                    if (!cachedFile.exists() || !cachedFile.isFile()) {
                                        cachedFile.getPath();
                                        htmlConfig.setPath(null);
                                        htmlConfig.setResponseTime(0L);
                                        freeze = true;
                                    }

                                    File cacheHeaderFile = new File(OfflineStore.headerFileName(cachePath));
                                    if (!cacheHeaderFile.exists() || !cacheHeaderFile.isFile()) {
                                        cacheHeaderFile.getPath();
                                        htmlConfig.setPath(null);
                                        htmlConfig.setResponseTime(0L);
                                        freeze = true;
                                    }
                                }

                                List<AssetConfig> resources = config.getResources();
                                if (resources != null) {
                                    for (AssetConfig resourceConfig : resources) {
                                        if (resourceConfig != null && resourceConfig.getPath() != null) {
                                            String cachePath = resourceConfig.getPath();
                                            File cachedFile = new File(cachePath);
                                            if (!cachedFile.exists() || !cachedFile.isFile()) {
                                                cachedFile.getPath();
                                                resourceConfig.setPath(null);
                                                resourceConfig.setResponseTime(0L);
                                                freeze = true;
                                            }

                                            File cacheHeaderFile = new File(OfflineStore.headerFileName(cachePath));
                                            if (!cacheHeaderFile.exists() || !cacheHeaderFile.isFile()) {
                                                cacheHeaderFile.getPath();
                                                resourceConfig.setPath(null);
                                                resourceConfig.setResponseTime(0L);
                                                freeze = true;
                                            }
                                        }
                                    }
                                }

                                // If any asset was cleared, the stored config goes to
                                // deleteConfig. The in-memory copy with cleared paths is still
                                // added to the list below.
                                if (freeze) {
                                    configManager.deleteConfig(config);
                                }

                                list.add(config);
                            }
                        }
                    }
                }
            }
        }

        if (list != null) {
            emitter.onNext(list);
        }

        emitter.onComplete();
    }

    @Override
    public void accept(Object value) {
        // The value is the list emitted by subscribe.
        List<OfflineConfig> configs = (List<OfflineConfig>) value;

        // A later config with the same HTML URL replaces an earlier one in the map.
        for (OfflineConfig config : configs) {
            ((HashMap) cacheManager.first).put(config.getHtmlUrl(), config);
        }

        // An empty list does not mark configs as loaded.
        if (cacheManager.third == null || configs.size() <= 0) {
            return;
        }

        OfflineManager manager = (OfflineManager) ((HttpFetcher) cacheManager.third).state;
        manager.configLoaded = true;
        // A cache free requested before the configs were loaded waits in freeCachePending and
        // starts here.
        if (manager.freeCachePending) {
            manager.startFreeCache();
        }
    }
}
