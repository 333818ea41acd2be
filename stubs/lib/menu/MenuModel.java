// Stand-in for AppCompat's menu internals (MenuBuilder): only what BridgeTask and MultiRoleHandler name.
package menu;

public class MenuModel {
    public boolean performItemAction(MenuEntry item, Object presenter, int flags) {
        return false;
    }

    public void close(boolean allMenusAreClosing) {
    }
}
