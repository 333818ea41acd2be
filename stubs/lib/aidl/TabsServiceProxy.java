// Stand-in for AndroidX browser's ICustomTabsService.Stub.Proxy: newSession() asks the browser for a session.
package aidl;

import android.os.RemoteException;

import tabs.TabsSession;

public class TabsServiceProxy implements TabsService {
    public boolean newSession(TabsSession session) throws RemoteException {
        return false;
    }
}
