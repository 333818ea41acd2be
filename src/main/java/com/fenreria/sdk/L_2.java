package com.fenreria.sdk;

/** The handle of one SDK request: a holds what cancels it (an AdapterHandle for HttpClient's). */
public final class L_2 {
    public final Object a;

    public L_2(Object a) {
        this.a = a;
    }
}
