/*
 * Runnable that shows or hides one tile of the offer grid, chosen by slot in the grid's cells.
 */
package actions;

import android.view.View;

import vn.galsario.gartetec.elements.OfferGrid;

/** Posted to an offer tile: action 2 hides the tile of the slot (its letter was bought), others show it. */
public final class GridAction implements Runnable {
    public final int slot;
    public final int action;
    public final OfferGrid grid;

    public GridAction(int slot, int action, OfferGrid grid) {
        this.slot = slot;
        this.action = action;
        this.grid = grid;
    }

    @Override
    public void run() {
        // Any action other than 2, such as 0 or 1, makes the tile visible again.
        grid.cells.get(slot).setVisibility(action == 2 ? View.INVISIBLE : View.VISIBLE);
    }
}
