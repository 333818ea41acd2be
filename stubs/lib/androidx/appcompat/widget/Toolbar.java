// Stand-in for AndroidX appcompat's Toolbar: only the members the merged classes name.
package androidx.appcompat.widget;

public class Toolbar {
    public ActionMenuView m;
    public final androidx.core.view.MenuHostHelper S = new androidx.core.view.MenuHostHelper();

    public void k() {
    }
}
