// Stand-in for AndroidX media's MediaBrowserServiceCompat implementation: only the constructor MultiRoleHandler calls.
package app.compat;

public class ServiceWrapper {
    public ServiceWrapper(Object service) {
    }
}
