// Stand-in for the ListView that AndroidX core's ListViewAutoScrollHelper drives: only what AutoScrollTouchListener names.
package widget;

import android.content.Context;
import android.widget.ListView;

public class ScrollList extends ListView {
    public ScrollList(Context context) {
        super(context);
    }
}
