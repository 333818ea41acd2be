// Stand-in for AndroidX appcompat's ActionMenuView: only the members the merged classes name.
package androidx.appcompat.widget;

public class ActionMenuView {
    public ActionMenuPresenter F;
    public ActionMenuPresenter K;
}
