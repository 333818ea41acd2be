/*
 * One listener class serves several dialog buttons and acts on kind at click time; the
 * RubyDialogTask constructor ignores its argument and fixes kind 2, which does nothing.
 */
package app.gartetec.ui;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.RubyDialogTask;

/** Dialog button listener: kind 0 cancels, kinds 1 and 2 do nothing, other kinds dismiss. */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    private void onNeutralClick(DialogInterface dialog, int which) {
    }

    private void onSecondaryClick(DialogInterface dialog, int which) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                                // cancel, unlike dismiss, also fires the dialog's
                                // OnCancelListener.
                                dialog.cancel();
                break;
            case 1:
            case 2:
                break;
            default:
                // Only this branch guards against a null dialog; kind 0 would throw on null.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }

    public DismissClickListener(RubyDialogTask source) {
        this.kind = 2;
    }
}
