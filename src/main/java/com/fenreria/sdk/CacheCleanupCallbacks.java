/*
 * Starts a refresh of cached offline pages when the app goes to the background. The start and stop
 * callbacks keep a count of started activities. When that count reaches zero and more than two
 * hours have passed since the shared manager's delay timestamp, the stop handler locks the manager
 * and gathers the stored OfflineConfig entries that have an html file. It orders them by their
 * files, keeps the complete, stale ones not already downloading, and hands them to prefetchNext.
 * The manager's running flag, read and set under its own monitor, keeps two refreshes from
 * overlapping.
 */
package com.fenreria.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.core.AppUtils;
import app.offline.OfflineStore;
import sorting.FileComparator;
import app.listeners.OfflineManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class CacheCleanupCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared state: this class reads and writes the manager's delay timestamp, running flag and
     * stored entries.
     */
    public final OfflineManager store;

    /**
     * Started minus stopped activities. For example, two starts and then one stop leave 1, so
     * nothing runs until the second activity stops.
     */
    public int startedCount;

    public CacheCleanupCallbacks(OfflineManager store) {
        this.store = store;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // Uses <= rather than == so that a count pushed below zero, by a stop seen without its
        // start, still counts as background.
        if (startedCount <= 0) {
            long now = System.currentTimeMillis();
            // 7,200,000 ms is two hours. The timestamp is advanced before the lock and network
            // checks, so a refresh skipped for no network or for an update already running waits
            // another two hours.
            if (now - store.delay > 7200000) {
                store.delay = (System.currentTimeMillis());
                OfflineManager manager = store;
                synchronized (manager) {
                    // Only start an update when none is running.
                    if (!manager.running) {
                        if (!AppUtils.isNetworkAvailable((Context) manager.items)) {
                            Log.e("w2", "network not avaliable.");
                            return;
                        }
                        // Set before any work, and nothing in this class clears it, so the running
                        // check above lets no later refresh through until it is reset elsewhere.
                        manager.running = true;
                        long startTime = System.currentTimeMillis();
                        if (manager.delay == 0L) {
                            manager.delay = startTime;
                        }
                        // The manager's callback is cast to OfflineStore, whose first map holds
                        // the OfflineConfig entries; entries with no html asset or no path are
                        // left out.
                        Collection collection = ((HashMap) ((OfflineStore) manager.callback).first).values();
                        LinkedList files = new LinkedList<>();
                        HashMap keysByPath = new HashMap<>();
                        for (OfflineConfig entry : (Collection<OfflineConfig>) collection) {
                            String path;
                            if (entry.getHtml() != null) {
                                path = entry.getHtml().getPath();
                            } else {
                                path = null;
                            }
                            if (path != null) {
                                files.add(new File(path));
                                // Remembers which key to look up again after sorting, and that
                                // lookup uses getHtmlUrl as the map key, so an entry stored under
                                // another key is dropped. If two entries share a path, the later
                                // URL wins and the file is listed twice.
                                keysByPath.put(path, entry.getHtmlUrl());
                            }
                        }
                        // The order FileComparator(2) gives the files becomes the order in which
                        // candidates reach prefetchNext.
                        Collections.sort(files, new FileComparator(2));
                        ArrayList candidates = new ArrayList<>();
                        Iterator fileIterator = files.iterator();
                        while (fileIterator.hasNext()) {
                            String key = (String) keysByPath.get(((File) fileIterator.next()).getAbsolutePath());
                            OfflineConfig entry = (OfflineConfig) ((HashMap) ((OfflineStore) manager.callback).first).get(key);
                            if (entry != null) {
                                candidates.add(entry);
                            }
                        }
                        int size = candidates.size();
                        int i = 0;
                        while (i < size) {
                            Object candidate = candidates.get(i);
                            i++;
                            Objects.toString((OfflineConfig) candidate);
                        }
                        // Only complete pages whose html is an hour old or more, with a URL that is
                        // not being fetched already, stay selected.
                        Iterator candidateIterator = candidates.iterator();
                        while (candidateIterator.hasNext()) {
                            OfflineConfig entry = (OfflineConfig) candidateIterator.next();
                            if (!entry.isComplete()) {
                                candidateIterator.remove();
                                continue;
                            }
                            AssetConfig resource = entry.getHtml();
                            // 3,600,000 ms is one hour. For example, html updated 90 minutes ago
                            // gives 5,400,000 and passes, while 30 minutes gives 1,800,000 and the
                            // entry is removed. A null html asset also enters this branch but is
                            // then removed because it has no URL.
                            if (resource == null || System.currentTimeMillis() - resource.getUpdateTime() >= 3600000L) {
                                com.fenreria.sdk.OfflineManager downloader = (com.fenreria.sdk.OfflineManager) manager.resource;
                                AssetConfig current = entry.getHtml();
                                // Checking the downloader's pending set keeps a page that is
                                // already being fetched from being queued twice.
                                if (current != null && current.getUrl() != null && !downloader.pending.contains(current.getUrl())) {
                                    continue;
                                }
                            } else {
                                System.currentTimeMillis();
                            }
                            candidateIterator.remove();
                        }
                        candidates.size();
                        List selected = candidates.subList(0, candidates.size());
                        selected.size();
                        // The iterator walks a sublist view of candidates, so changing candidates
                        // while prefetchNext walks it makes the iterator fail.
                        manager.prefetchNext(selected.iterator());
                        return;
                    }
                    // Reached when running is already true; the callback only logs and returns.
                    Log.e("w2", "already updating.");
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
