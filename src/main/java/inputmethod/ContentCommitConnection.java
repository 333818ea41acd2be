/*
 * Wraps an InputConnection so content commits reach a MultiCallback first. The callback gets an
 * AdHolder around a ContentInfoImpl and may consume the commit by returning true. Only when it
 * returns false does the commit go on to the wrapped connection.
 */
package inputmethod;

import app.listeners.MultiCallback;

import app.holder.AdHolder;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/*
 * Rebuilds content wrapper per commit.
 */
public final class ContentCommitConnection extends InputConnectionWrapper {
    public final MultiCallback callback;

    public ContentCommitConnection(InputConnection target, MultiCallback callback) {
        super(target, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        AdHolder contentInfo = null;
        // Below API 25, or when the platform passes null, the callback receives null.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            contentInfo = new AdHolder(new ContentInfoImpl(inputContentInfo), 11);
        }
        if (callback.commitContent(contentInfo, flags, opts)) return true;
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
