// Stand-in for AndroidX appcompat's Toolbar menu presenter: only the field MultiRoleHandler reads.
package app.menu;

import widgets.MenuPresenter;

public class ToolbarMenuListener extends MenuPresenter {
    public Object toolbar;
}
