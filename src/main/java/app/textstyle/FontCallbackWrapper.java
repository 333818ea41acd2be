/*
 * Adapts a font loader's result to a TextAppearance and a caller's callback: on failure it marks
 * the font as resolved and passes the error code on through s, and on success it stores the
 * fetched typeface with the appearance's style and passes it on through t.
 */
package app.textstyle;

import android.graphics.Typeface;

import com.fenreria.sdk.t_2;

import app.util.FontLoadCallback;

public final class FontCallbackWrapper extends FontLoadCallback {

    public final TextAppearance holder;
    public final t_2 callback;

    public FontCallbackWrapper(TextAppearance fetcher, t_2 callback) {
        this.holder = fetcher;
        this.callback = callback;
    }

    @Override
    public final void onFailed(int error) {
        // Marking the font resolved even on failure makes later fetchFont calls return the
        // fallback typeface at once instead of retrying.
        holder.fontResolved = true;
        callback.s(error);
    }

    @Override
    public final void onFetched(Typeface typeface) {
        TextAppearance textAppearance = holder;
        // The fetched face is re-created with textStyle, so for example a bold appearance gets the
        // bold variant of the loaded family.
        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.fontResolved = true;

        callback.t(textAppearance.typeface, false);
    }
}
