/*
 * Pairs a byte buffer with the count of its leading bytes that hold data; readers use only indices
 * below length.
 */
package com.fenreria.sdk;

public final class BufferChunk {

    public final byte[] data;
    public final int length;

    public BufferChunk(int length, byte[] buffer) {
        this.data = buffer;
        this.length = length;
    }
}
