/*
 * Stand-in for MenuDrawer (SimonVT, 2.x)'s MenuDrawer: a side menu attached to an activity. Only the window
 * drag mode (MENU_DRAG_WINDOW) that the app uses: the drawer wraps the activity's whole window,
 * setContentView sets the activity's content, and the menu view lies over the right-hand side of the screen
 * while the menu is open. It opens and closes at once (no animation or dragging); a tap outside the open
 * menu closes it.
 */
package net.simonvt.menudrawer;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MenuDrawer extends FrameLayout {
    /** Drag mode for sliding the entire window. */
    public static final int MENU_DRAG_WINDOW = 1;

    /** getDrawerState() values (this stand-in is never in STATE_OPENING: it opens at once). */
    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPENING = 4;
    public static final int STATE_OPEN = 8;

    private static final String KEY_MENU_VISIBLE = "net.simonvt.menudrawer.MenuDrawer.menuVisible";

    private final Activity activity;
    private final FrameLayout contentContainer;
    private final FrameLayout menuContainer;
    private int drawerState = STATE_CLOSED;

    private MenuDrawer(Activity activity) {
        super(activity);
        this.activity = activity;
        contentContainer = new FrameLayout(activity);
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The width is fixed: the library's setMenuSize can change it, and this class has no such
        // setter.
        int menuWidth = (int) (260 * activity.getResources().getDisplayMetrics().density);
        menuContainer = new FrameLayout(activity);
        menuContainer.setClickable(true);
        menuContainer.setVisibility(View.GONE);
        addView(menuContainer, new LayoutParams(menuWidth, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
    }

    /** Puts a drawer around the activity's window. */
    public static MenuDrawer attach(Activity activity, int dragMode, Position position) {
        MenuDrawer drawer = new MenuDrawer(activity);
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

    public void openMenu() {
        // The library also tells its OnDrawerStateChangeListener of each change; this class has no
        // listener.
        drawerState = STATE_OPEN;
        menuContainer.setVisibility(View.VISIBLE);
        menuContainer.bringToFront();
    }

    public void toggleMenu() {
        if (drawerState == STATE_OPEN) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    public void closeMenu() {
        drawerState = STATE_CLOSED;
        menuContainer.setVisibility(View.GONE);
    }

    public Parcelable saveState() {
        Bundle state = new Bundle();
        state.putBoolean(KEY_MENU_VISIBLE, drawerState == STATE_OPEN);
        return state;
    }

    public void restoreState(Parcelable state) {
        if (state instanceof Bundle && ((Bundle) state).getBoolean(KEY_MENU_VISIBLE)) {
            openMenu();
        } else {
            closeMenu();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (drawerState == STATE_OPEN && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && event.getX() < menuContainer.getLeft()) {
            closeMenu();
            return true;
        }
        return false;
    }
}
