/*
 * Handles link clicks and page-load completion for a web view shown in one of two activities,
 * chosen by mode. http and https links load in the view, and other schemes go to the system
 * through ACTION_VIEW. In mode 2, a link with a close parameter becomes a message instead.
 * onPageFinished dismisses the hosting activity's progress dialog.
 */
package web;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.gartetec.ui.MessageHandler;
import vn.galsario.gartetec.MoreApps;
import vn.galsario.gartetec.UserInfo;

/**
 * The web pages' client (mode 1 MoreApps, mode 2 UserInfo): the screen's progress dialog closes
 * when the page has loaded; store and other non-web links open outside the page; the user-info
 * page's back link closes its screen.
 */
public final class WebPageClient extends WebViewClient {
    public final Activity activity;
    public final int mode;

    public WebPageClient(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The user-info page's back link ("...?close=1") closes the screen as Back does.
        if (mode == 2 && UserInfo.getQueryParam((UserInfo) activity, url, "close").length() > 0) {
            // Handed to MessageHandler as message 3; returning true keeps the web view from
            // loading the link.
            new MessageHandler(activity, 2).sendEmptyMessage(3);
            return true;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        // Any failure to start the intent, such as no app for the scheme, is only logged. True is
        // returned either way, so the view never tries to load the link itself.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Mode 1 must come with a MoreApps activity and every other mode with a UserInfo activity;
        // the cast throws otherwise.
        ProgressDialog dialog = mode == 1 ? ((MoreApps) activity).progressDialog : ((UserInfo) activity).progressDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
