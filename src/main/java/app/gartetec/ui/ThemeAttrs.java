/*
 * Holds a static one-element array of attribute resource ids for other code to read.
 */
package app.gartetec.ui;

public abstract class ThemeAttrs {
    public static final int[] themeAttrIds = new int[]{2130903714};
}
