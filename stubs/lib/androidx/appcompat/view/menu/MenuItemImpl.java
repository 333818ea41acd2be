// Stand-in for AppCompat's menu internals (MenuItemImpl): only what BridgeTask names.
package androidx.appcompat.view.menu;

public class MenuItemImpl {
    public boolean isEnabled() {
        // Always false; the library's items default to enabled.
        return false;
    }

    public boolean hasSubMenu() {
        return false;
    }
}
