/*
 * Stand-in for MenuDrawer (SimonVT)'s MenuDrawer (a.a.a.j as the app names it): a side menu attached to an
 * activity. Only the window drag mode (1, MENU_DRAG_WINDOW) that the app uses: the drawer wraps the
 * activity's whole window, setContentView sets the activity's content, and the menu view lies over the
 * right-hand side of the screen while the menu is open. It opens and closes at once (no animation or
 * dragging); a tap outside the open menu closes it. The obfuscated members are named as the app calls them:
 * a(Activity, int, m) attach, i() openMenu, j() toggleMenu, k() closeMenu, l() saveState,
 * a(Parcelable) restoreState.
 */
package a.a.a;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class j extends FrameLayout {
    /** getDrawerState() values. */
    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPEN = 8;

    private static final String KEY_MENU_VISIBLE = "a.a.a.j.menuVisible";

    private final Activity activity;
    private final FrameLayout contentContainer;
    private final FrameLayout menuContainer;
    private int drawerState = STATE_CLOSED;

    private j(Activity activity) {
        super(activity);
        this.activity = activity;
        contentContainer = new FrameLayout(activity);
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int menuWidth = (int) (260 * activity.getResources().getDisplayMetrics().density);
        menuContainer = new FrameLayout(activity);
        menuContainer.setClickable(true);
        menuContainer.setVisibility(View.GONE);
        addView(menuContainer, new LayoutParams(menuWidth, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
    }

    /** attach(activity, dragMode, position): puts a drawer around the activity's window. */
    public static j a(Activity activity, int dragMode, m position) {
        j drawer = new j(activity);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decorView.getChildAt(0);
        decorView.removeView(decorChild);
        decorView.addView(drawer, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        drawer.contentContainer.addView(decorChild, decorChild.getLayoutParams());
        return drawer;
    }

    /** In the window drag mode the content is the activity's own content view. */
    public void setContentView(int layoutResId) {
        activity.setContentView(layoutResId);
    }

    public void setMenuView(int layoutResId) {
        menuContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, menuContainer, true);
    }

    public int getDrawerState() {
        return drawerState;
    }

    /** openMenu(). */
    public void i() {
        drawerState = STATE_OPEN;
        menuContainer.setVisibility(View.VISIBLE);
        menuContainer.bringToFront();
    }

    /** toggleMenu(). */
    public void j() {
        if (drawerState == STATE_OPEN) {
            k();
        } else {
            i();
        }
    }

    /** closeMenu(). */
    public void k() {
        drawerState = STATE_CLOSED;
        menuContainer.setVisibility(View.GONE);
    }

    /** saveState(). */
    public Parcelable l() {
        Bundle state = new Bundle();
        state.putBoolean(KEY_MENU_VISIBLE, drawerState == STATE_OPEN);
        return state;
    }

    /** restoreState(state). */
    public void a(Parcelable state) {
        if (state instanceof Bundle && ((Bundle) state).getBoolean(KEY_MENU_VISIBLE)) {
            i();
        } else {
            k();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (drawerState == STATE_OPEN && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && event.getX() < menuContainer.getLeft()) {
            k();
            return true;
        }
        return false;
    }
}
