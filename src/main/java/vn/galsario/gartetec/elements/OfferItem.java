/*
 * A GridItem with no added behaviour; its two-argument constructor lets layouts inflate it.
 */
package vn.galsario.gartetec.elements;

import board.GridItem;

import android.content.Context;
import android.util.AttributeSet;

public class OfferItem extends GridItem {
	public OfferItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
