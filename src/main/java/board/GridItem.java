/*
 * TextView subclass with no added behaviour; BaseGrid creates every offer tile as one.
 */
package board;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** One letter tile of a grid. */
public class GridItem extends TextView {
    public GridItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
