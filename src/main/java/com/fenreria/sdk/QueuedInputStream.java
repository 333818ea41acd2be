package com.fenreria.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

/**
 * A reader thread queues chunks from the response body, and read() drains them one byte at a time.
 * read() blocks on lock while the queue is empty and finished is not set.
 */
public class QueuedInputStream extends InputStream implements AutoCloseable {

    public BufferChunk current;
    public int offset;
    public LinkedList chunks = new LinkedList();
    public final Object lock = new Object();
    public boolean finished = false;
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
    public int read() {
        if (chunks == null)
            return -1;
        int next = nextByte();
        if (next >= 0) {
            return next;
        } else {
            // Wait for the reader thread to queue more data or finish
            synchronized (lock) {
                // Waits at most once per call. After waking, read() returns -1 if no byte arrived,
                // and it drops the queue only when finished is set.
                if (!finished) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            next = nextByte();
            if (next >= 0) {
                return next;
            } else if (finished) {
                chunks = null;
                current = null;
            }
            return -1;
        }
    }
}
