/*
 * Wraps an HTTP connection's input stream so that reading, skipping, marking and resetting go
 * straight to the wrapped stream. Closing it also disconnects the connection, so callers read the
 * body through it and close it to release the connection.
 */
package com.fenreria.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpInputStream extends InputStream implements AutoCloseable {

    public final HttpURLConnection connection;
    public final InputStream stream;

    @Override
    public final int read() throws IOException {
        return stream.read();
    }

    @Override
    public final int read(byte[] b) throws IOException {
        return stream.read(b);
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        return stream.read(b, off, len);
    }

    public HttpInputStream(HttpURLConnection connection, InputStream stream) {
        super();
        this.connection = connection;
        this.stream = stream;
    }

    @Override
    public final int available() throws IOException {
        // Reports only what the wrapped stream can deliver without blocking.
        return stream.available();
    }

    @Override
    public final void close() throws IOException {
        // A null stream is skipped. The finally block disconnects even when closing the stream
        // throws, and that exception still propagates.
        try {
            if (stream != null) {
                stream.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public synchronized final void mark(int readlimit) {
        // Whether mark and reset work depends entirely on the wrapped stream's markSupported.
        stream.mark(readlimit);
    }

    @Override
    public final boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public synchronized final void reset() throws IOException {
        stream.reset();
    }

    @Override
    public final long skip(long n) throws IOException {
        return stream.skip(n);
    }
}
