// Stand-in for AndroidX browser's ICustomTabsService: the type that CustomTabsLauncher names, and its
// Stub.Proxy, whose newSession() asks the browser for a session.
package android.support.customtabs;

import android.os.Binder;
import android.os.RemoteException;

import tabs.TabsSession;

public interface ICustomTabsService {
    abstract class Stub extends Binder implements ICustomTabsService {
        public static class Proxy implements ICustomTabsService {
            public boolean newSession(TabsSession session) throws RemoteException {
                // Always false; the library's proxy calls the browser's binder.
                return false;
            }
        }
    }
}
