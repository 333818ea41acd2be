/*
 * Empty abstract base type with no state or behaviour of its own.
 */
package com.fenreria.sdk;

public abstract class AdAsset {
}
