// Stand-in for a bound service's component holder (Google Mobile Ads): only the members MultiRoleHandler uses.
package app.service;

import android.app.Service;

public class Connector {
    public ServiceState state;

    public static Connector create(Service service, Object first, Object second) {
        return new Connector();
    }

    public static void check(ServiceState state) {
    }
}
