// Stand-in for AndroidX appcompat's MenuBuilder: MultiRoleHandler only names the type.
package app.menu;

public class MenuBuilder {
}
