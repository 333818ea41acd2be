/*
 * Declares views whose background tint list and tint mode can be read and set, with each getter
 * paired with a setter.
 */
package ui.tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface TintableBackground {
    ColorStateList getSupportBackgroundTintList();

    PorterDuff.Mode getSupportBackgroundTintMode();

    void setSupportBackgroundTintList(ColorStateList colorStateList);

    void setSupportBackgroundTintMode(PorterDuff.Mode mode);
}
