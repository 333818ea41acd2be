/*
 * A vertical grid of offer tiles, linked to an AnswerGrid through setAnswerBoard. getItems
 * flattens its rows by collecting the GridItem children of every LinearLayout child in order, so
 * items come back row by row, left to right. Other views are skipped, and a grid without rows
 * returns an empty list.
 */
package vn.galsario.gartetec.elements;

import board.BaseGrid;
import board.GridItem;
import board.OnItemAnswerClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class OfferGrid extends BaseGrid implements OnItemAnswerClickListener {
	
	public AnswerGrid answerBoard;
	
	public OfferGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(LinearLayout.VERTICAL);
	}
	
	public void setAnswerBoard(AnswerGrid answerBoard) {
		this.answerBoard = answerBoard;
	}
	
	@Override
	public ArrayList<GridItem> getItems() {
		final int childCount = this.getChildCount();
		final ArrayList<GridItem> result = new ArrayList<GridItem>(childCount);
		for (int i = 0; i < childCount; i++) {
			View view = this.getChildAt(i);
			if (view instanceof LinearLayout) {
				LinearLayout ll = (LinearLayout) view;
				int llCount = ll.getChildCount();
				ArrayList<GridItem> inner = new ArrayList<GridItem>();
				for (int j = 0; j < llCount; j++) {
					if (ll.getChildAt(j) instanceof GridItem) {
						GridItem item = (GridItem) ll.getChildAt(j);
						inner.add(item);
					}
				}
				result.addAll(inner);
			}
		}
		return result;
	}
}
