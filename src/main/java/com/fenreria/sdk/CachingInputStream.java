package com.fenreria.sdk;

import java.io.IOException;
import java.net.HttpURLConnection;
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
    /** Set once read() reaches the end of the body, so a body of no known size counts as whole. */
    public boolean ended;

    public CachingInputStream(AdPageController client, String url, HttpFetcher request) {
        super(request);
        this.client = client;
        this.url = url;
        Object input = ((ApiResponse) request.state).body;
        int size = 0;
        if (input != null) {
            // The body's declared length, or -1 when the response declares none or declares the
            // gzip-encoded length, as read() hands on the decoded body.
            HttpURLConnection connection = ((HttpInputStream) input).connection;
            size = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? -1 : connection.getContentLength();
        }
        this.totalSize = size;
        this.buffer = new byte[10 * 1024];
    }

    @Override
    public final void close() throws IOException {
        super.close();
        int total = count;

        // Caching happens only if at least one byte was read and the count matches the expected
        // size, or, with no size known, the body was read to its end, so a stream closed after a
        // partial read is not cached.
        if (((totalSize == -1 && ended) || totalSize == total) && total != 0) {
            new TaskThread(this, 1).start();
        }
    }

    @Override
    public final int read() throws IOException {
        boolean open = chunks != null;
        int b = super.read();
        // read() drops the queue when it reaches the end of the body.
        if (open && chunks == null) {
            ended = true;
        }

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
