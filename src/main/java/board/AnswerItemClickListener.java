/*
 * Click handler for one answer slot. A slot holding a letter that the player placed is cleared and
 * its charMap entry removed. The offer slot recorded there is then reported to the grid's
 * answer-click listener, so that tile can show again.
 */
package board;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import vn.galsario.gartetec.elements.AnswerGrid;

/** A tap on an answer slot: a letter that the player placed goes back to its offer tile. */
public final class AnswerItemClickListener implements View.OnClickListener {
    public final AnswerGrid grid;
    public final TextView item;
    /**
     * The slot's position in the answer grid, which is the key putLetter stored in charMap for
     * this slot.
     */
    public final int index;
    public final int row;

    public AnswerItemClickListener(AnswerGrid grid, TextView item, int index, int row) {
        this.grid = grid;
        this.item = item;
        this.index = index;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        // Bought letters are cyan and their slots disabled; only the player's letters go back.
        if (item.getText().length() == 0 || item.getCurrentTextColor() == Color.CYAN) {
            return;
        }
        // remove returns the offer slot that putLetter recorded, or null when none was recorded;
        // in that case the text is still cleared but no tile comes back.
        Integer slot = grid.charMap.remove(index);
        item.setText("");
        if (slot != null && grid.getItemAnswerClickListener() != null) {
            grid.getItemAnswerClickListener().onItemAnswerClick(slot);
        }
    }
}
