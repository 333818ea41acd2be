// Stand-in for AndroidX appcompat's ActionMenuView: only the members the merged classes name.
package androidx.appcompat.widget;

import widgets.MenuPresenter;

public class ActionMenuView {
    public MenuPresenter F;
    public MenuPresenter K;
}
