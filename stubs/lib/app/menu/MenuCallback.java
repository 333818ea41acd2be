// Stand-in for AndroidX appcompat's MenuBuilder.Callback: the members MultiRoleHandler implements.
package app.menu;

import android.view.MenuItem;

import menu.MenuModel;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onPrepareMenu(MenuModel menu);
}
