// Stand-in for AndroidX appcompat's ActionMenuPresenter: only what BackgroundTask (id 28) and MultiRoleHandler name.
package androidx.appcompat.widget;

public class ActionMenuPresenter {
    /**
     * Always false; the library opens the overflow menu.
     */
    public boolean showOverflow() {
        return false;
    }
}
