// Stand-in for AppCompat's menu internals (MenuItemImpl): only what BridgeTask names.
package menu;

public class MenuEntry {
    public boolean isEnabled() {
        return false;
    }

    public boolean hasSubMenu() {
        return false;
    }
}
