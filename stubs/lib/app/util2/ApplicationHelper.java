// Stand-in for the consent SDK's (UMP) application wrapper: only the constructor MultiRoleHandler calls.
package app.util2;

import android.app.Application;

public final class ApplicationHelper {
    public ApplicationHelper(Application application) {
    }
}
