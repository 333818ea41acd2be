// Stand-in for AppCompat's menu internals (CascadingMenuPopup's hover listener): only the field that BridgeTask names.
package menu;

public class SubmenuHoverHandler {
    public Object popup;
}
