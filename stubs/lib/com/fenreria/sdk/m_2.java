// Stand-in for a library helper that R8 merged under an obfuscated SDK name: g() is Room's
// CursorUtil.getColumnIndexOrThrow.
package com.fenreria.sdk;

import android.database.Cursor;

public final class m_2 {
    public static int g(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }
}
