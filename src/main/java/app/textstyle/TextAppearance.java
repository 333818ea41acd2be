/*
 * Reads a text appearance style into fields once, then turns them into a Typeface and paint
 * settings. resolveTypeface picks a face right away from the family name or the typeface enum,
 * fetchFont then tries to load a font resource and reports through a callback, and applyToPaint
 * does both and also sets size, colour and shadow. The typeface and fontResolved fields are shared
 * with the callback wrappers, which write the loaded face back and mark the font resolved.
 */
package app.textstyle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialResources;
import com.fenreria.sdk.t_2;

import app.res.Styleable;
import app.util.FontLoadCallback;
import app.util.FontLoader;

public final class TextAppearance {

    /**
     * Null until resolveTypeface runs; afterwards it is never null inside this class.
     */
    public Typeface typeface;

    /**
     * Set to true after a load succeeds or fails, or when there is no font resource, so later
     * fetchFont calls answer at once.
     */
    public boolean fontResolved = false;

    public final float textSize;
    public final ColorStateList textColor;

    public final int textStyle;
    public final int typefaceValue;
    public final int fontId;
    public final String fontFamilyName;

    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    public TextAppearance(Context context, int resId) {
        // Attribute indexes below refer to positions in Styleable.TextAppearance, not resource
        // ids.
        final TypedArray a = context.obtainStyledAttributes(resId, Styleable.TextAppearance);

        textSize = a.getDimension(0, 0f);
        textColor = MaterialResources.getColorStateList(context, a, 3);

        MaterialResources.getColorStateList(context, a, 4);
        MaterialResources.getColorStateList(context, a, 5);
        textStyle = a.getInt(2, 0);
        // When the attribute is absent the value is 1, which resolveTypeface maps to sans-serif.
        typefaceValue = a.getInt(1, 1);

        // Prefer index 12 for the font, fall back to index 10
        int fontRes = a.hasValue(12) ? 12 : 10;
        // getResourceId gives 0 when the chosen attribute is not a resource reference, and
        // fetchFont then skips loading.
        fontId = a.getResourceId(fontRes, 0);
        fontFamilyName = a.getString(fontRes);

        a.getBoolean(14, false);
        shadowColor = MaterialResources.getColorStateList(context, a, 6);
        shadowDx = a.getFloat(7, 0f);
        shadowDy = a.getFloat(8, 0f);
        shadowRadius = a.getFloat(9, 0f);

        // The TypedArray is recycled only after every field is read, since values cannot be read
        // from it afterwards.
        a.recycle();
    }

    /**
     * Keeps an existing typeface; it only fills the field when it is still null.
     */
    public final void resolveTypeface() {
        final int value = this.textStyle;
        if (this.typeface == null) {
            final String fontFamilyName = this.fontFamilyName;
            if (fontFamilyName != null) {
                this.typeface = Typeface.create(fontFamilyName, value);
            }
        }

        // Example: no family name and typefaceValue 2 gives SERIF, which is then re-created with
        // textStyle, such as bold serif for textStyle 1.
        if (this.typeface == null) {
            switch (this.typefaceValue) {
                case 1:
                    this.typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.typeface = Typeface.SERIF;
                    break;
                case 3:
                    this.typeface = Typeface.MONOSPACE;
                    break;
                default:
                    this.typeface = Typeface.DEFAULT;
                    break;
            }
            this.typeface = Typeface.create(this.typeface, value);
        }
    }

    public final void fetchFont(Context context, t_2 callback) {
        resolveTypeface();
        int id = this.fontId;
        // With no font resource there is nothing to load, so the face from resolveTypeface counts
        // as final.
        if (id == 0) {
            this.fontResolved = true;
        }
        // Resolved fonts are reported synchronously with true as the second argument, while the
        // wrapper reports a loaded font with false.
        if (this.fontResolved) {
            callback.t(this.typeface, true);
            return;
        }
        try {
            FontCallbackWrapper wrapper = new FontCallbackWrapper(this, callback);
            ThreadLocal threadLocal = FontLoader.threadLocal;
            // A restricted context gets code -4 through the wrapper instead of a loader call.
            if (context.isRestricted()) {
                wrapper.notifyFailed(-4);
            } else {
                FontLoader.findFontGroup(context, id, new TypedValue(), 0, wrapper, false);
            }
        } catch (Resources.NotFoundException e) {
            // A missing font resource reports code 1 and other exceptions report -3; both mark the
            // font resolved, so the failure is not retried.
            this.fontResolved = true;
            callback.s(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            this.fontResolved = true;
            callback.s(-3);
        }
    }

    /**
     * Sets the paint up straight away with the resolved face, then starts the font fetch, whose
     * result can replace the face later through PaintFontCallback.
     */
    public final void applyToPaint(Context context, TextPaint textPaint, t_2 callback) {
        resolveTypeface();
        applyTypefaceToPaint(textPaint, this.typeface);
        // If the font is already resolved, the callback runs here before colour and shadow are
        // set.
        fetchFont(context, new PaintFontCallback(this, textPaint, callback));
        ColorStateList colorStateList = this.textColor;
        int color = Color.BLACK;
        if (colorStateList != null) {
            // The colour follows the paint's drawable state, with the list's default colour when
            // no state matches and black when there is no text colour at all.
            color = colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor());
        }
        textPaint.setColor(color);
        ColorStateList shadowColors = this.shadowColor;
        // Zero, fully transparent, is used when the appearance has no shadow colour.
        int shadowColor = 0;
        if (shadowColors != null) {
            shadowColor = shadowColors.getColorForState(textPaint.drawableState, shadowColors.getDefaultColor());
        }
        textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, shadowColor);
    }

    public final void applyTypefaceToPaint(TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);
        // Fake the bold/italic styles the typeface itself lacks
        int missingStyle = (~typeface.getStyle()) & this.textStyle;
        // Example: textStyle 3 (bold italic) on a face whose style is 1 (bold) gives ~1 & 3 = 2,
        // so fake bold stays off and only the italic skew is applied.
        textPaint.setFakeBoldText((missingStyle & Typeface.BOLD) != 0);
        // A skew of -0.25 slants the glyphs to imitate italic; 0 removes any earlier skew.
        textPaint.setTextSkewX((missingStyle & Typeface.ITALIC) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
    }
}
