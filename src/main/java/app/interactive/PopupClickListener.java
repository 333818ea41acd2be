/*
 * Handles the two buttons of a popup banner screen: mode 0 retries the page in the activity's web
 * view and any other mode opens the system settings screen, so the user can turn on a connection.
 */
package app.interactive;

import android.content.Intent;
import android.view.View;

import com.fenreria.sdk.interactive.PopupBannerActivity;

import app.core.AppUtils;

public final class PopupClickListener implements View.OnClickListener {

    public final int mode;

    public final PopupBannerActivity activity;

    public PopupClickListener(PopupBannerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PopupBannerActivity activity = this.activity;
        // Mode is fixed at construction, so one listener instance always does the same action.
        switch (mode) {
            case 0:
                // Reload only when the network is reachable
                if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
                    activity.webView.reload();
                    return;
                }
                // With no network the click is ignored, with no message to the user.
                return;
            default:
                // The generic settings action opens the top-level system settings, not a specific
                // network page.
                Intent intent = new Intent("android.settings.SETTINGS");
                // Settings opens in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                activity.startActivity(intent);
                return;
        }
    }
}
