/*
 * Button whose tint can follow theme colors. The constructor reads a color state list from
 * attribute index 0 and the useMaterialThemeColors flag from index 1 of the styled attributes. On
 * attach, when the flag is set and the tint lookup returns null, the theme-based list is applied.
 * setUseMaterialThemeColors passes that list, or null, to c_2.n.
 */
package app.ui.tint;

import G.d_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import com.google.android.material.resources.MaterialResources;
import com.fenreria.sdk.QueryBuilder;

import j.p_2;

import w1.i_2;

import z0.c_2;

public final class TintedCheckBox extends p_2 {
    /**
     * A ColorStateList uses the first set that matches, so the order matters; a negative id means
     * the state must be absent, and entry i pairs with colorArray[i].
     */
    public static final int[][] stateSets = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public boolean useMaterialThemeColors;
    /**
     * Built on first use and cached for the life of the view, so theme colors are read only once.
     */
    public ColorStateList themeTintList;

    public TintedCheckBox(Context context, AttributeSet attrs) {
        super(i_2.d(context, attrs, 2130903166, 2131755635), attrs, 2130903166);
        // getContext() returns the context handed to super, the result of i_2.d, which need not be
        // the argument.
        context = getContext();

        i_2.a(context, attrs, 2130903166, 2131755635);
        i_2.b(context, attrs, k1.a_2.i, 2130903166, 2131755635, new int[0]);
        TypedArray attributes = context.obtainStyledAttributes(
                attrs, k1.a_2.i, 2130903166, 2131755635);
        if (attributes.hasValue(0)) {
            c_2.n(this, MaterialResources.getColorStateList(
                    context, attributes, 0));
        }
        useMaterialThemeColors = attributes.getBoolean(1, false);
        // The TypedArray is recycled once both values are read and is not used after this.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (themeTintList == null) {
            // one color per entry of stateSets
            int[] colorArray = new int[4];
            int checkedColor = QueryBuilder.resolveColor(this, 2130903211);
            int baseColor = QueryBuilder.resolveColor(this, 2130903228);
            int uncheckedColor = QueryBuilder.resolveColor(this, 2130903220);
            // The weights are 1.0 for enabled checked, 0.54 for enabled unchecked and 0.38 for
            // both disabled states; disabled checked uses the unchecked color, not the checked
            // one.
            colorArray[0] = QueryBuilder.layer(baseColor, checkedColor, 1.0F);
            colorArray[1] = QueryBuilder.layer(baseColor, uncheckedColor, 0.54F);
            colorArray[2] = QueryBuilder.layer(baseColor, uncheckedColor, 0.38F);
            colorArray[3] = QueryBuilder.layer(baseColor, uncheckedColor, 0.38F);
            themeTintList = new ColorStateList(stateSets, colorArray);
        }
        return themeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (useMaterialThemeColors) {
            ColorStateList existingTintList;
            if (Build.VERSION.SDK_INT >=
                    Build.VERSION_CODES.LOLLIPOP) {
                existingTintList = d_2.a(this);
            } else {
                existingTintList = getSupportButtonTintList();
            }

            // A non-null tint list found here is left in place; only its absence applies the theme
            // colors.
            if (existingTintList == null) {
                setUseMaterialThemeColors(true);
            }
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;

        if (useMaterialThemeColors) {
            ColorStateList themeColors = getMaterialThemeColorsTintList();
            c_2.n(this, themeColors);
        } else {
            c_2.n(this, null);
        }
    }
}
