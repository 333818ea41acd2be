// Stand-in for RxJava 2's Exceptions under an obfuscated SDK name: throwIfFatal rethrows VM errors.
package com.fenreria.sdk;

import io.reactivex.exceptions.Exceptions;

public final class RxErrors {
    public static void throwIfFatal(Throwable error) {
        Exceptions.throwIfFatal(error);
    }
}
