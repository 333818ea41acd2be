// Stand-in for WorkManager's generated SystemIdInfo insertion adapter: only the members AppSetHelper calls.
package app.work.model;

import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.SystemIdInfo;

public final class SystemIdDao {
    public SystemIdDao(WorkDatabase_Impl database, int kind) {
    }

    /**
     * Writes nothing, unlike Room's adapter.
     */
    public void insert(SystemIdInfo info) {
    }
}
