// Stand-in for Play services' AppSetIdClient: only the member AppSetHelper implements.
package app.appset;

import tasks.PendingTask;

public interface ResultSource {
    PendingTask fetchAppSetId();
}
