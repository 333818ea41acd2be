// Stand-in for AndroidX appcompat's ActionMenuPresenter: only what BackgroundTask (id 28) and MultiRoleHandler name.
package widgets;

public class MenuPresenter {
    public boolean showOverflow() {
        return false;
    }
}
