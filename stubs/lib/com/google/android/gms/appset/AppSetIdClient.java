// Stand-in for Play services' AppSetIdClient: only the member AppSetHelper implements.
package com.google.android.gms.appset;

import tasks.PendingTask;

public interface AppSetIdClient {
    PendingTask getAppSetIdInfo();
}
