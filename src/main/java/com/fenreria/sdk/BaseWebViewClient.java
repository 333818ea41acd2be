/*
 * WebView client that keeps http and https loads inside the WebView and hands every other scheme
 * to an ACTION_VIEW intent started from the activity. The activity is held weakly, so the client
 * does not keep a finished activity alive.
 */
package com.fenreria.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

import app.offline.SdkUtils;

/**
 * The SDK's WebView client: web links load in the WebView; any other link (a deep link, a store
 * link, tel: or mailto:) is handed to the app that takes it.
 */
public class BaseWebViewClient extends WebViewClient {
    public final WeakReference activityRef;

    public BaseWebViewClient(Activity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself; a null URL is also left to it.
        if (url == null || URLUtil.isNetworkUrl(url)) {
            return false;
        }
        Activity activity = (Activity) activityRef.get();
        if (activity != null) {
            SdkUtils.startActivitySafely(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        // true is returned even when the activity is gone, so the WebView never tries to load a
        // non-web scheme itself.
        return true;
    }
}
