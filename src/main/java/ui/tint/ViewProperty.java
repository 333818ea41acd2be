/*
 * Reads, compares and writes one of three accessibility properties of a view through
 * ViewPropertyAccess. Mode 0 handles screen-reader focusability, mode 1 the pane title, and any
 * other mode the heading flag. The constructor passes the base class a per-mode id, the value type
 * (CharSequence for mode 1, Boolean otherwise) and two integers that also depend on the mode.
 */
package ui.tint;

import android.text.TextUtils;
import android.view.View;

public final class ViewProperty extends ViewPropertyBase {
    public final int mode;

    public ViewProperty(int i) {
        super(i == 1 ? 2131231075 : i == 2 ? 2131231074 : 2131231079, i == 1 ? CharSequence.class : Boolean.class, i == 1 ? 8 : 0, 28);
        this.mode = i;
    }

    @Override
    public final Object get(View view) {
        int i = this.mode;
        return i != 0 ? i != 1 ? ViewPropertyAccess.isAccessibilityHeading(view) : ViewPropertyAccess.getAccessibilityPaneTitle(view) : ViewPropertyAccess.isScreenReaderFocusable(view);
    }

    @Override
    public final boolean differs(Object obj, Object obj2) {
        int i = this.mode;
        if (i == 0) {
            Boolean bool = (Boolean) obj;
            Boolean bool2 = (Boolean) obj2;
            // A null Boolean counts as false, so null and false do not differ, but null and true
            // do.
            if ((bool != null && bool) != (bool2 != null && bool2)) {
                return true;
            }
            return false;
        } else if (i != 1) {
            Boolean bool3 = (Boolean) obj;
            Boolean bool4 = (Boolean) obj2;
            if ((bool3 != null && bool3) != (bool4 != null && bool4)) {
                return true;
            }
            return false;
        } else if (!TextUtils.equals((CharSequence) obj, (CharSequence) obj2)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void set(View view, Object obj) {
        int i = this.mode;
        if (i == 0) {
            ViewPropertyAccess.setScreenReaderFocusable(view, (Boolean) obj);
        } else if (i != 1) {
            ViewPropertyAccess.setAccessibilityHeading(view, (Boolean) obj);
        } else {
            ViewPropertyAccess.setAccessibilityPaneTitle(view, (CharSequence) obj);
        }
    }
}
