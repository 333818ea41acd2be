package app.gartetec.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.google.android.gms.internal.ads.RubyDialogTask;

// Disables the negative button when the dialog shows and starts its countdown.
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final RubyDialogTask host;
    public final String message;

    public DialogShowListener(RubyDialogTask host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The negative button stays disabled until the countdown enables it.
        Button button = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
        // The original text is kept so that each tick can append the seconds left to it.
        CharSequence v = button.getText();
        button.setEnabled(false);
        new DialogCountdownTimer(this, dialog, button, v).start();
    }
}
