/*
 * Callback that applies a font result to the StyledTextView held by a ResultCallback. Failure
 * applies the fallback typeface given at construction and success applies the fetched one; in both
 * cases the view's pending callback is marked cancelled first, so an older request finishing later
 * leaves the view alone.
 */
package app.textstyle;

import android.graphics.Typeface;

import com.fenreria.sdk.t_2;

import app.result.ResultCallback;
import app.widget.StyledTextView;

public final class FontResultCallback extends t_2 {

    public final Typeface typeface;
    public final ResultCallback holder;
    /**
     * Once set, both result methods return without touching the view.
     */
    public boolean cancelled;

    public FontResultCallback(ResultCallback holder, Typeface fallback) {
        super();
        this.typeface = fallback;
        this.holder = holder;
    }

    @Override
    public final void s(int code) {
        // Both result methods share the same steps and differ only in which typeface they apply.
        if (!cancelled) {
            final StyledTextView textView = (StyledTextView) holder.target;
            // The pending callback may be this object itself; marking it cancelled then blocks any
            // further result from it.
            final FontResultCallback callback = textView.pending;
            if (callback != null) {
                callback.cancelled = true;
            }
            // Comparing references avoids a refresh when the view already shows this typeface.
            if (textView.typeface != typeface) {
                textView.typeface = typeface;
                textView.refresh();
            }
        }
    }

    @Override
    public final void t(Typeface typeface, boolean cached) {
        if (!cancelled) {
            final StyledTextView textView = (StyledTextView) holder.target;
            final FontResultCallback callback = textView.pending;
            if (callback != null) {
                callback.cancelled = true;
            }
            if (textView.typeface != typeface) {
                textView.typeface = typeface;
                textView.refresh();
            }
        }
    }
}
