// Stand-in for AndroidX media's MediaBrowserServiceCompat implementation for API 26: only the constructor
// MultiRoleHandler calls.
package app.compat;

public class ServiceWrapperApi26 extends ServiceWrapper {
    public ServiceWrapperApi26(Object service) {
        super(service);
    }
}
