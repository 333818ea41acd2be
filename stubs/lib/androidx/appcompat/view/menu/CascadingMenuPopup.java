// Stand-in for AppCompat's menu internals (CascadingMenuPopup and its CascadingMenuInfo): only the fields that
// BridgeTask names.
package androidx.appcompat.view.menu;

public class CascadingMenuPopup {
    public boolean mShouldCloseImmediately;

    public static class CascadingMenuInfo {
        public MenuBuilder menu;
    }
}
