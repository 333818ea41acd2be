/*
 * slot is an index into the offer grid's cells, as recorded in the answer grid's charMap.
 */
package board;

/** Told when a filled answer slot is tapped: the offer tile whose letter it held comes back. */
public interface OnItemAnswerClickListener {
    void onItemAnswerClick(int slot);
}
