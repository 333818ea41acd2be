// Stand-in for AppCompat's menu internals (MenuBuilder, and its Callback, whose members MultiRoleHandler
// implements): only what BridgeTask and MultiRoleHandler name.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public class MenuBuilder {
    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        void onMenuModeChange(MenuBuilder menu);
    }

    public boolean performItemAction(MenuItemImpl item, Object presenter, int flags) {
        // Always false and runs no item, unlike the library.
        return false;
    }

    public void close(boolean allMenusAreClosing) {
    }
}
