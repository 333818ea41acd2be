// Stand-in for AppCompat's menu internals (MenuBuilder): only what BridgeTask names.
package menu;

public class MenuModel {
    public boolean performItemAction(MenuEntry item, Object presenter, int flags) {
        return false;
    }

    public void close(boolean allMenusAreClosing) {
    }
}
