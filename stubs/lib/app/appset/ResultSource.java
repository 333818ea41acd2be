// Stand-in for Play services' AppSetIdClient: only the member AppSetHelper implements.
package app.appset;

import app.tasks.Task;

public interface ResultSource {
    Task fetchAppSetId();
}
