// Stand-in for AppCompat's menu internals (CascadingMenuPopup): only the field that BridgeTask names.
package menu;

public class CascadingPopup {
    public boolean closeImmediately;
}
