/*
 * Declares getters and setters for an image tint list and tint mode that a view exposes.
 */
package compat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface ImageTintTarget {
    ColorStateList getSupportImageTintList();
    PorterDuff.Mode getSupportImageTintMode();
    void setSupportImageTintList(ColorStateList tint);
    void setSupportImageTintMode(PorterDuff.Mode tintMode);
}
