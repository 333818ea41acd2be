// Stand-in for Room's CursorUtil: only getColumnIndexOrThrow, which AppSetHelper calls.
package androidx.room.util;

import android.database.Cursor;

public final class CursorUtil {
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
