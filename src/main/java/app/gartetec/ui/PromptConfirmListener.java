/*
 * Dialog button listener with two modes: mode 0 closes an AlertDialog and finishes MoreApps, and
 * mode 1 confirms a JavaScript prompt with the text typed into an EditText.
 */
package app.gartetec.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import vn.galsario.gartetec.MoreApps;

public final class PromptConfirmListener
implements DialogInterface.OnClickListener {
    public final KeyEvent.Callback source;
    public final Object target;
    public final int mode;

    public PromptConfirmListener(MoreApps apps, AlertDialog dialog) {
        this.mode = 0;
        this.source = apps;
        this.target = dialog;
    }

    public PromptConfirmListener(JsPromptResult result, EditText text) {
        this.mode = 1;
        this.target = result;
        this.source = text;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                ((AlertDialog)this.target).dismiss();
                ((MoreApps)this.source).finish();
                return;
            }
        }
        // The text is confirmed even when empty, so the page's prompt receives an empty string
        // rather than a cancel.
        String value = ((EditText)this.source).getText().toString();
        ((JsPromptResult)this.target).confirm(value);
    }
}
