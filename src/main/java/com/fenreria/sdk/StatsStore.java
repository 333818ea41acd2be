/*
 * Declares four calls on one file name: a caller starts an upload, reads it, then finishes or
 * cancels it under the same name.
 */
package com.fenreria.sdk;

/**
 * A store of the stats log's files (OfflineFileStore): a file is marked as uploading, read, and then
 * dropped when its upload ends or put back when it fails.
 */
public interface StatsStore {
    /**
     * readUpload gives the uploading file's text, and the other three answer whether they did it.
     */
    String readUpload(String name);
    boolean finishUpload(String name);
    boolean startUpload(String name);
    boolean cancelUpload(String name);
}
