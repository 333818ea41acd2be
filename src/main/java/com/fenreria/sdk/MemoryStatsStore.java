/*
 * An interface only: callers move a stats entry by key from pending to uploading, then either drop
 * it or return it to pending.
 */
package com.fenreria.sdk;

/**
 * The SDK's stats store in memory, used when the stats files cannot be written: entries move
 * between the pending and uploading tables (startUpload, cancelUpload); finishUpload drops an
 * uploading entry, read reads a pending one.
 */
public interface MemoryStatsStore {
    boolean startUpload(String key);

    boolean finishUpload(String key);

    String read(String key);

    boolean cancelUpload(String key);
}
