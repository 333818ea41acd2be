package app.theme;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Reads a boolean flag and two integer values from the current theme,
 * together with the display density.
 */
public final class ThemeAttributes {

    /** True if the theme attribute is a boolean set to true. */
    public final boolean overlayEnabled;

    /** Data of the elevation overlay color theme attribute, 0 if missing. */
    public final int overlayColor;

    /** Data of the surface color theme attribute, 0 if missing. */
    public final int surfaceColor;

    /** Display density (dp→px multiplier) cached at construction. */
    public final float density;

    public ThemeAttributes(Context ctx) {
        // Attributes missing from the theme fall back to false / 0.
        TypedValue flagVal = MaterialAttributes.resolve(ctx, 2130903297);
        // Only a boolean-typed attribute counts; an integer-typed 1 still yields false.
        this.overlayEnabled = flagVal != null
                && flagVal.type == TypedValue.TYPE_INT_BOOLEAN
                && flagVal.data != 0;

        TypedValue v1 = MaterialAttributes.resolve(ctx, 2130903296);
        this.overlayColor = v1 != null ? v1.data : 0;

        TypedValue v2 = MaterialAttributes.resolve(ctx, 2130903228);
        this.surfaceColor = v2 != null ? v2.data : 0;

        // Read once here, so later density changes do not reach this field.
        this.density = ctx.getResources().getDisplayMetrics().density;
    }
}
