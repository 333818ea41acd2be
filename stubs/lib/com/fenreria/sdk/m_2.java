// Stand-in for library helpers that R8 merged under an obfuscated SDK name: g() is Room's
// CursorUtil.getColumnIndexOrThrow, q() is RxJava 2's Exceptions.throwIfFatal.
package com.fenreria.sdk;

import android.database.Cursor;

import io.reactivex.exceptions.Exceptions;

public final class m_2 {
    public static int g(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }

    public static void q(Throwable error) {
        Exceptions.throwIfFatal(error);
    }
}
