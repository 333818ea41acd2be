/*
 * Callback wrapper that keeps a TextPaint in step with an asynchronous font load: a fetched
 * typeface is applied to the paint through the TextAppearance before the caller's callback hears
 * of it, while errors are passed straight on.
 */
package app.textstyle;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.fenreria.sdk.t_2;

public final class PaintFontCallback extends t_2 {

    public final TextAppearance holder;
    public final TextPaint paint;
    public final t_2 callback;

    public PaintFontCallback(TextAppearance fetcher, TextPaint paint, t_2 callback) {
        super();
        this.holder = fetcher;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void s(int error) {
        this.callback.s(error);
    }

    @Override
    public final void t(Typeface typeface, boolean resourceLoaded) {
        // Applying to the paint first means the caller already sees the new face, size and fake
        // styles on the paint when its own t runs.
        this.holder.applyTypefaceToPaint(this.paint, typeface);
        this.callback.t(typeface, resourceLoaded);
    }
}
