// Stand-in for WorkManager's internals (WorkDatabase): only what BridgeTask's progress case calls (c/h/f transaction, n() the WorkSpec DAO,
// m() the progress DAO).
package androidx.work.impl;

import com.google.android.gms.internal.ads.kd;

import androidx.work.impl.model.WorkSpecDao;

public class WorkDatabase {
    public void c() {
    }

    public void h() {
    }

    public void f() {
    }

    public WorkSpecDao n() {
        return new WorkSpecDao();
    }

    public kd m() {
        return new kd(0);
    }
}
