// Stand-in for AndroidX appcompat's ActionMenuPresenter: MultiRoleHandler only names the type.
package app.menuview;

public class OverflowMenu {
}
