// Stand-in for AndroidX appcompat's Toolbar menu presenter: only the field MultiRoleHandler reads.
package app.menu;

import androidx.appcompat.widget.ActionMenuPresenter;

public class ToolbarMenuListener extends ActionMenuPresenter {
    public Object toolbar;
}
