// Stand-in for AndroidX appcompat's Toolbar menu presenter: only the field MultiRoleHandler reads.
package app.menu;

import app.menuview.OverflowMenu;

public class ToolbarMenuListener extends OverflowMenu {
    public Object toolbar;
}
