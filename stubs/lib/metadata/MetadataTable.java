// Stand-in for the emoji2 FlatBuffers MetadataList table: the buffer and the table's offsets.
package metadata;

public final class MetadataTable {
    public Object buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;
}
