package com.fenreria.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Keeps a copy of every byte returned by read() so that a body read to its end can be written to
 * the offline cache when the stream is closed.
 */
public final class CachingInputStream extends QueuedInputStream {

    public final AdPageController client;
    public final String url;
    public final long totalSize;

    public byte[] buffer;
    public int count = 0;

    public CachingInputStream(AdPageController client, String url, HttpFetcher request) {
        super(request);
        this.client = client;
        this.url = url;
        Object input = ((ApiResponse) request.state).body;
        int size = 0;
        if (input != null) {
            try {
                // available() counts only the bytes readable without blocking, so totalSize can be
                // smaller than the body. It stays 0 if available() throws IOException.
                size = ((InputStream) input).available();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        this.totalSize = size;
        this.buffer = new byte[10 * 1024];
    }

    @Override
    public final void close() throws IOException {
        super.close();
        int total = count;

        // Caching happens only if at least one byte was read and the count matches the expected
        // size, so a stream closed after a partial read is not cached.
        if ((totalSize == -1 || totalSize == total) && total != 0) {
            new TaskThread(this, 1).start();
        }
    }

    @Override
    public final int read() {
        int b = super.read();

        if (b >= 0) {
            // The buffer starts at 10 KiB and grows by 4 KiB each time it fills.
            if (count >= buffer.length) {
                buffer = Arrays.copyOf(buffer, buffer.length + 4 * 1024);
            }
            buffer[count++] = (byte) b;
        }
        return b;
    }
}
