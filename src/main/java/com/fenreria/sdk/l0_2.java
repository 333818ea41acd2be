package com.fenreria.sdk;

/**
 * The SDK's stats store in memory, used when the stats files cannot be written: entries move
 * between the pending (a, j) and uploading tables; c drops an entry, i reads one.
 */
public interface l0_2 {
    boolean a(String key);

    boolean c(String key);

    String i(String key);

    boolean j(String key);
}
