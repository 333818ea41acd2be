/*
 * Dialog button listener for Splash: mode 0 opens this app's system details settings, and any
 * other mode only dismisses the dialog; both paths finish Splash.
 */
package app.gartetec.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import vn.galsario.gartetec.Splash;

public final class SettingsRedirectListener
implements DialogInterface.OnClickListener {
    public final Splash splash;
    public final int mode;

    public SettingsRedirectListener(Splash splash, int mode) {
        this.mode = mode;
        this.splash = splash;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Splash sp = this.splash;
        switch (this.mode) {
            case 0: {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // "package:" plus the package name points the settings screen at this app.
                intent.setData(Uri.parse("package:" + sp.context.getPackageName()));
                sp.startActivityForResult(intent, 1);
                sp.finish();
                return;
            }
        }
        // Finishing Splash after dismissing closes the screen as well as the dialog.
        dialog.dismiss();
        sp.finish();
    }
}
