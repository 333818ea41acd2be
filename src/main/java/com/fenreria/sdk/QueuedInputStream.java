package com.fenreria.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * A reader thread queues chunks from the response body, and read() drains them one byte at a time.
 * read() blocks on lock while the queue is empty and finished is not set. The queue is safe for
 * the reader thread to add to while read() takes from it.
 */
public class QueuedInputStream extends InputStream implements AutoCloseable {

    public BufferChunk current;
    public int offset;
    public ConcurrentLinkedDeque chunks = new ConcurrentLinkedDeque();
    public final Object lock = new Object();
    public boolean finished = false;
    /** Set by the reader thread when the source fails; read() then throws it instead of ending. */
    public IOException error;
    public final HttpFetcher request;
    public final InputStream input;
    public volatile Thread reader;

    public QueuedInputStream(HttpFetcher request) {
        this.request = request;
        this.input = (InputStream) ((ApiResponse) request.state).body;

        // The reader starts inside the constructor, so it can run before a subclass constructor
        // has finished.
        reader = new Thread(new DiskLogWorker(this, 1), "Source reader for ");
        reader.start();
    }

    public final int nextByte() {
        // offset points at the last byte returned, and -1 means none yet from current. The next
        // queued chunk is taken only once current is used up.
        if ((this.current == null
                || this.offset >= this.current.length - 1) && this.chunks.size() > 0) {
            this.offset = -1;
            this.current = ((BufferChunk) this.chunks.removeFirst());
        }
        if ((this.current != null) && (this.offset < this.current.length - 1)) {
            this.offset += 1;
            return this.current.data[this.offset] & 0xFF;
        }
        return -1;
    }

    @Override
    public void close() throws IOException {
        super.close();

        // Setting chunks to null makes every later read() return -1 immediately.
        chunks = null;
        current = null;
        try {
            input.close();
        } catch (Exception ignored) {
        }
        try {
            request.closeBody();
        } catch (Exception ignored) {

        }
    }

    @Override
    public int read() throws IOException {
        if (chunks == null)
            return -1;
        int next = nextByte();
        if (next >= 0) {
            return next;
        } else {
            // Wait for the reader thread to queue more data or finish
            synchronized (lock) {
                // Waits at most once per call. After waking, read() returns -1 if no byte arrived,
                // and it drops the queue only when finished is set. An interrupted wait keeps the
                // interrupt and fails the read, so the body is not taken as ended.
                if (!finished) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        throw new InterruptedIOException();
                    }
                }
            }
            next = nextByte();
            if (next >= 0) {
                return next;
            } else if (finished) {
                if (error != null) {
                    throw error;
                }
                chunks = null;
                current = null;
            }
            return -1;
        }
    }
}
