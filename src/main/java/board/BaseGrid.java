/*
 * Builds the offer tiles as square TextViews in rows of seven and links each tap to the AnswerGrid
 * set as answerContainer. A tap copies the letter into the first empty answer slot, records in the
 * answer grid's charMap which offer slot it came from, and hides the tile. Tapping that answer
 * slot later returns the slot through onItemAnswerClick, which shows the tile again. setup must
 * run before any tap or setVisible call, since it fills cells.
 */
package board;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.GameState;

import java.util.ArrayList;
import java.util.List;

import vn.galsario.gartetec.elements.AnswerGrid;

/**
 * A grid of letter tiles. As the offer grid it holds the offered letters (cells, two rows of
 * seven): a tapped tile puts its letter in the first free slot of the answer grid and hides.
 */
public abstract class BaseGrid extends LinearLayout {
    /** The offer tiles, by slot. */
    public final List<GridItem> cells = new ArrayList<>();
    /**
     * Set by setOnItemClickListener; putLetter casts it to AnswerGrid, so any other implementation
     * throws ClassCastException on the first tap.
     */
    public AnswerContainer answerContainer;

    public BaseGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract ArrayList<GridItem> getItems();

    public void setOnItemClickListener(AnswerContainer container) {
        this.answerContainer = container;
    }

    /** Lays out the offered letters, seven to a row. */
    public void setup(String[] letters, Typeface typeface) {
        removeAllViews();
        cells.clear();
        // Sizes scale with screen width against a 480-pixel base, using integer division. At 1080
        // px a tile is 1080*56/480 = 126 px and the margin 1080*4/480 = 9 px. At 200 px the margin
        // would be 1, so the floor of 2 applies.
        int tileSize = GameState.screenWidth * 56 / 480;
        int margin = Math.max(GameState.screenWidth * 4 / 480, 2);
        LinearLayout row = null;
        for (int i = 0; i < letters.length; i++) {
            // A new row starts at indices 0, 7, 14 and so on, so 14 letters make two full rows and
            // a 15th would start a third.
            if (i % 7 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setGravity(Gravity.CENTER);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            GridItem cell = new GridItem(getContext(), null);
            // A null letter gives an empty tile that still takes a place and still reacts to taps.
            cell.setText(letters[i] == null ? "" : letters[i]);
            cell.setTypeface(typeface);
            cell.setGravity(Gravity.CENTER);
            // The text is 55% of the tile side in pixels; a 126 px tile gets 69.3 px text.
            cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, tileSize * 0.55f);
            cell.setTextColor(Color.WHITE);
            cell.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
            LayoutParams params = new LayoutParams(tileSize, tileSize);
            params.setMargins(margin, margin, margin, margin);
            // The listener is set only on tiles built here, so casting the clicked view back to
            // GridItem holds.
            cell.setOnClickListener(view -> putLetter((GridItem) view));
            row.addView(cell, params);
            cells.add(cell);
        }
    }

    /** Shows the offer tile of this slot again. */
    public void setVisible(int slot) {
        // slot must be a valid index into cells, otherwise IndexOutOfBoundsException.
        cells.get(slot).setVisibility(View.VISIBLE);
    }

    /** An answer slot gave its letter back: the offer tile of that slot shows again. */
    public void onItemAnswerClick(int slot) {
        setVisible(slot);
    }

    /** The tile's letter goes to the first free answer slot, green, and the tile hides. */
    void putLetter(GridItem cell) {
        AnswerGrid answers = (AnswerGrid) answerContainer;
        // With no answer grid, or one without items, the tap does nothing and the tile stays
        // visible.
        if (answers == null || answers.answerItems == null) {
            return;
        }
        // Slots fill from left to right; when none is empty the loop ends with no change and the
        // tile stays.
        for (int i = 0; i < answers.answerItems.size(); i++) {
            TextView slot = answers.answerItems.get(i);
            if (slot.getText().length() == 0) {
                slot.setText(cell.getText());
                slot.setTextColor(Color.GREEN);
                // TextView does not override equals, so indexOf finds this exact tile's position;
                // onItemAnswerClick later shows that same position again.
                answers.charMap.put(i, cells.indexOf(cell));
                cell.setVisibility(View.INVISIBLE);
                // isFilled is checked after every placement, so the finish animation starts with
                // the placement that fills the last slot.
                if (answers.isFilled()) {
                    answers.playFinishAnimation();
                }
                return;
            }
        }
    }
}
