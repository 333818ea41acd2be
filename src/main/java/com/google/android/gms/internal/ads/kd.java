/*
 * Four untyped slots whose meaning depends on kind. Callers fill m to p after construction and
 * must cast each slot to whatever their role stored there.
 */
package com.google.android.gms.internal.ads;

/**
 * A class that R8 merged from several roles, chosen by kind: the consent request's screen info
 * (kind 1: m width, n height, o density, p cutout rectangles) and the SDK's JavaScript-bridge
 * registry (m handler, n parser, o methods, p permissions).
 */
public final class kd {
    public final int kind;
    public Object m;
    public Object n;
    public Object o;
    public Object p;

    public kd(int kind) {
        this.kind = kind;
    }
}
