// Stand-in for the emoji2 FlatBuffers MetadataList table: the buffer and the table's offsets (its Table's fields).
package androidx.emoji2.text.flatbuffer;

public final class MetadataList {
    public Object bb;
    public int bb_pos;
    public int vtable_start;
    public int vtable_size;
}
