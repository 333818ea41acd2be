// Stand-in for WorkManager's generated WorkDatabase_Impl: AppSetHelper names the type; BridgeTask's
// progress case calls the obfuscated transaction steps (b, c, h, f).
package androidx.work.impl;

import androidx.room.RoomDatabase;

public final class WorkDatabase_Impl extends RoomDatabase {
    public void b() {
    }

    public void c() {
    }

    public void h() {
    }

    public void f() {
    }
}
