// Stand-in for AppCompat's menu internals (CascadingMenuPopup.CascadingMenuInfo): only the field that BridgeTask names.
package menu;

public class PopupInfo {
    public MenuModel menu;
}
