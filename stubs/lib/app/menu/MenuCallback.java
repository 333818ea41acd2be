// Stand-in for AndroidX appcompat's MenuBuilder.Callback: the members MultiRoleHandler implements.
package app.menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onPrepareMenu(MenuBuilder menu);
}
