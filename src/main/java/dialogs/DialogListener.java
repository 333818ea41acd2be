/*
 * Dismisses first so the dialog window is gone before its activity finishes. The same happens
 * whichever button was pressed, since which is not read.
 */
package dialogs;

import android.content.DialogInterface;

import vn.galsario.gartetec.UserInfo;

/** UserInfo's offline dialog: its button closes the dialog and the screen. */
public final class DialogListener implements DialogInterface.OnClickListener {
    public final UserInfo userInfo;
    public final int kind;

    public DialogListener(UserInfo userInfo, int kind) {
        this.userInfo = userInfo;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        userInfo.finish();
    }
}
