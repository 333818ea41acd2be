/*
 * For kind 0 the payload must be a StatEvent[]. Each event becomes one line in the disk store's
 * file. A file over 10240 bytes goes to restoreFiles and an upload before the write, and any
 * failed write goes to the in-memory StringBuffer instead. For other kinds the payload must be a
 * QueuedInputStream. The loop reads 1024-byte chunks into its deque and calls notify on queue.lock
 * after each chunk and at the end, so a thread waiting on that lock can take them.
 */
package com.fenreria.sdk;

import android.util.Log;

import app.ads.bridge.AppSetHelper;
import app.stats.StatsLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.concurrent.ConcurrentLinkedDeque;

// Kind 0 appends stat events to the disk log (falling back to the memory buffer);
// any other kind pumps a QueuedInputStream's source into its chunk queue.
public final class DiskLogWorker implements Runnable {
    /**
     * 0 selects log insertion; every other value selects the stream pump.
     */
    public final int kind;
    public final Object payload;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                insertLogs();
                break;
            default:
                QueuedInputStream queue = (QueuedInputStream) payload;
                while (true) {
                    // Each read and queue add happens while holding queue.lock, and each notify
                    // wakes one thread waiting on that lock.
                    synchronized (queue.lock) {
                        System.currentTimeMillis();
                        // A new array is made for each chunk because the array is handed to the
                        // BufferChunk.
                        byte[] buffer = new byte[1024];
                        int bytesRead;

                        try {
                            bytesRead = queue.input.read(buffer);
                        } catch (IOException e) {
                            // The error is kept for read(), so a failed source does not look like
                            // its end.
                            queue.error = e;
                            queue.finished = true;
                            queue.lock.notify();
                            return;
                        }

                        System.currentTimeMillis();

                        // A return of 0 is treated as the end of the stream, the same as -1.
                        if (bytesRead <= 0) {
                            queue.finished = true;
                            queue.lock.notify();
                            return;
                        }

                        // A stream closed meanwhile has dropped its queue, and no one reads on.
                        ConcurrentLinkedDeque chunks = queue.chunks;
                        if (chunks == null) {
                            return;
                        }
                        // The chunk records bytesRead, so a short final read of 300 bytes counts
                        // only those 300 of the 1024.
                        chunks.addLast(new BufferChunk(bytesRead, buffer));
                        queue.lock.notify();
                    }
                }
        }
    }

    private void insertLogs() {
        StatEvent[] events = (StatEvent[]) payload;

        for (StatEvent event : events) {
            // StatsLogger is checked once per event; events seen while it is disabled are dropped,
            // not buffered.
            if (StatsLogger.isEnabled()) {
                Object lock = StatsLogger.stores.lock;
                String log = event.buildEventParams().toString();
                OfflineFileStore diskStore = (OfflineFileStore) StatsLogger.stores.diskStore;
                // Leaving this block means the disk write failed and the memory buffer is used.
                insert:
                {
                    if (diskStore.directory == null) {
                        Log.e("Stats DiskLog", "insertLog error: mStorePath is null");
                    } else {
                        File file = new File(diskStore.fileName);
                        // A file over 10240 bytes, for example 10500, goes to restoreFiles and
                        // StatsLogger.flush before this event is written.
                        if (file.exists() && file.length() > 10240L) {
                            String.format("%s length is %d > %d, startUpload", file.getName(),
                                    file.length(), 10240L);
                            diskStore.restoreFiles();
                            StatsLogger.flush();
                        }

                        // A missing path, or one that is a directory, needs createNewFile. For a
                        // directory it returns false, and then the event goes to the memory
                        // buffer.
                        if (!file.exists() || file.isDirectory()) {
                            try {
                                if (!file.createNewFile()) {
                                    break insert;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                break insert;
                            }
                        }

                        FileOutputStream outputStream = null;

                        try {
                            outputStream = new FileOutputStream(file, true);
                            OutputStreamWriter streamWriter = new OutputStreamWriter(outputStream);
                            // A newline goes only between entries, so the file holds one event per
                            // line with no trailing newline.
                            if (file.length() != 0L) {
                                streamWriter.write("\n");
                            }

                            streamWriter.write(log);
                            streamWriter.flush();
                            streamWriter.close();
                            // continue skips the memory fallback for this event; the finally block
                            // still closes the stream.
                            continue;
                        } catch (IOException e) {
                            Log.e("Stats DiskLog", e.getMessage());
                        } finally {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    Log.e("Stats DiskLog", e.getMessage());
                                }
                            }
                        }
                    }
                }

                Log.e("Stats", "disk log cache insert error");
                AppSetHelper bufferCache = (AppSetHelper) StatsLogger.stores.memoryStore;
                // The buffer is locked, so concurrent workers do not interleave lines. Past 10240
                // characters it is flushed and uploaded before the append.
                synchronized (bufferCache) {
                    if (((StringBuffer) bufferCache.primary).length() > 10240L) {
                        bufferCache.flushBuffer();
                        StatsLogger.flush();
                    }

                    StringBuffer sb = (StringBuffer) bufferCache.primary;
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }

                    sb.append(log);
                }
            }
        }
    }

    public DiskLogWorker(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }
}
