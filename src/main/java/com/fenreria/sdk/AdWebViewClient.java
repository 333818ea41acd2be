/*
 * Tracks the page lifecycle of a WebView on behalf of a Session. When the session is not
 * destroyed, each callback first forwards to the session's clientDelegate, then updates the
 * session's state (currentUrl, errorUrl, loading, pageVisible) and shows or hides its loading and
 * error views. onPageStarted resets that state for a new load, onPageCommitVisible and
 * onPageFinished report progress, and the error callbacks blank and hide the WebView so the error
 * view takes its place. shouldOverrideUrlLoading sends Play Store links out of the WebView and
 * keeps non-network schemes from loading in it.
 */
package com.fenreria.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.AppOpener;

public final class AdWebViewClient extends BaseWebViewClient {

    /**
     * The Session whose fields every callback reads and writes; its destroyed flag is checked
     * before each forward and each state change, so callbacks that arrive after teardown change
     * nothing.
     */
    public final Session owner;

    public AdWebViewClient(Session owner, Activity context) {
        super(context);
        this.owner = owner;
    }

    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);

        if (!owner.destroyed && owner.clientDelegate != null) {
            owner.clientDelegate.onLoadResource(view, url);
        }
    }

    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);

        // onPageCommitVisible is only available from API level 23
        if (!owner.destroyed && owner.clientDelegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            owner.clientDelegate.onPageCommitVisible(view, url);
        }

        if (!owner.destroyed) {
            PageUrls.isSamePage(url, owner.startUrl);
            // onPageStarted resets pageVisible to false, so onPageVisible fires at most once per
            // load even if this callback runs more than once.
            if (!owner.pageVisible) {
                if (owner.listener != null) {
                    owner.listener.onPageVisible();
                }
            }
            owner.pageVisible = true;
        }
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (!owner.destroyed && owner.clientDelegate != null) {
            owner.clientDelegate.onPageFinished(view, url);
        }

        if (!owner.destroyed) {
            // Set back to true only by onPageStarted; the error callbacks leave it untouched.
            owner.loading = false;
            PageUrls.isSamePage(url, owner.startUrl);
            if(owner.listener != null) {
                owner.listener.onLoadFinished();
            }
            if (owner.loadingView != null) owner.loadingView.setVisibility(View.GONE);
        }
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        if (!owner.destroyed && owner.clientDelegate != null) {
            owner.clientDelegate.onPageStarted(view, url, favicon);
        }

        if (!owner.destroyed) {
            // currentUrl is what the request-based onReceivedError compares failing URLs against,
            // and clearing errorUrl means a new load starts with no recorded failure.
            owner.currentUrl = url;
            owner.errorUrl = null;
            if (owner.errorView != null) owner.errorView.setVisibility(View.GONE);
            if (owner.loadingView != null) owner.loadingView.setVisibility(View.VISIBLE);
            // Undoes the GONE that an earlier error set, so a reload after a failure shows the
            // WebView again.
            view.setVisibility(View.VISIBLE);
            owner.pageVisible = false;
            owner.loading = true;
            PageUrls.isSamePage(url, owner.startUrl);
            if (owner.listener != null) {
                owner.listener.onLoadStart();
            }
        }
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        if (!owner.destroyed && owner.clientDelegate != null) {
            owner.clientDelegate.onReceivedError(view, errorCode, description, failingUrl);
        }

        // A null failingUrl changes nothing here beyond the delegate forward above.
        if (!owner.destroyed && failingUrl != null) {
            if (owner.listener != null) {
                PageUrls.isSamePage(failingUrl, owner.startUrl);
                owner.listener.onLoadError();
            }
            owner.errorUrl = failingUrl;

            if (owner.errorView != null) owner.errorView.setVisibility(View.VISIBLE);
            if (owner.loadingView != null) owner.loadingView.setVisibility(View.GONE);
            // Empties the failed page's body and hides the WebView so that only the error view is
            // on screen; the next onPageStarted makes the WebView visible again.
            view.loadUrl("javascript:document.body.innerHTML=''");
            view.setVisibility(View.GONE);
        }
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        if (!owner.destroyed && owner.clientDelegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            owner.clientDelegate.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /**
     * A non-null response from the delegate is served as it is; null falls through to the base
     * class.
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (!owner.destroyed && owner.clientDelegate != null) {
            WebResourceResponse response = owner.clientDelegate.shouldInterceptRequest(view, request);
            if (response != null) return response;
        }
        return super.shouldInterceptRequest(view, request);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!owner.destroyed && owner.clientDelegate != null && owner.clientDelegate.shouldOverrideUrlLoading(view, url)) {
            return true;
        }
        final String regex = "^market://details?\\S+$";
        final Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(url);
        if (m.find()) {
            // The activity is null when the reference is absent or cleared, and it is passed to
            // AppOpener either way.
            Activity activity = owner.activityRef != null ? (Activity) owner.activityRef.get() : null;
            AppOpener.openWithPackage(activity, "com.android.vending", url);

            if (owner.listener != null) {
                owner.listener.onMarketOpened();
            }
        } else {
            boolean result = super.shouldOverrideUrlLoading(view, url);
            if (URLUtil.isNetworkUrl(url)) {
                return result;
            }
        }
        return true;
    }

    /**
     * The String-URL variant follows the same rule: the delegate's non-null response wins, and
     * otherwise the base class answers.
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (!owner.destroyed && owner.clientDelegate != null) {
            WebResourceResponse response = owner.clientDelegate.shouldInterceptRequest(view, url);
            if (response != null) return response;
        }

        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Unlike the legacy callback, this one also reports subresource failures. The error view is
     * shown only when isSamePage(failingUrl, currentUrl) is true, so a failed image or script does
     * not replace the page.
     */
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        if (!owner.destroyed && owner.clientDelegate != null) {
            owner.clientDelegate.onReceivedError(view, request, error);
        }
        String failingUrl = request.getUrl().toString();
        if (!owner.destroyed) {
            // When isSamePage is false, as for a failed subresource, only the delegate hears about
            // the failure and the page stays on screen.
            boolean equal = PageUrls.isSamePage(failingUrl, owner.currentUrl);
            if (equal) {
                PageUrls.isSamePage(failingUrl, owner.startUrl);
                if (owner.listener != null) {
                    owner.listener.onLoadError();
                }

                owner.errorUrl = failingUrl;

                if (owner.errorView != null) owner.errorView.setVisibility(View.VISIBLE);
                if (owner.loadingView != null) owner.loadingView.setVisibility(View.GONE);
                view.loadUrl("javascript:document.body.innerHTML=''");
                view.setVisibility(View.GONE);
            }
        }
    }
}
