/*
 * Holds the state that a WebView page's client and bridge share, and builds the table that lets
 * page script call Java by action name. The constructor scans CloseAction's public methods for
 * ActionMeta and fills two maps keyed by action name, one holding the Method and one its
 * permission. The registry that JsBridge wraps gets these maps, the handler and a
 * ConstantResolver. The screen and the WebView client set the remaining public fields later.
 */
package com.fenreria.sdk;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.ads.kd;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;

import jsbridge.ActionMeta;
import resolve.ConstantResolver;

/**
 * One landing page in a WebView (PopupBannerActivity): its screen, its load state and views as
 * AdWebViewClient keeps them, and its JavaScript bridge: the page's calls reach CloseAction's
 * methods (close, and JsbHandler's open URL outside, market, deeplink, custom tab), listed with
 * their permissions in the bridge registry (kd).
 */
public final class Session {
    /** Closes the screen that shows the page (the bridge's "close"). */
    public interface Controller {
        void close();
    }

    public final WeakReference activityRef;
    public final WebView webView;
    /** The page that the session opened. */
    public final String startUrl;
    public final JsBridge jsBridge;
    public WebViewClient clientDelegate;
    public PageListener listener;
    public Controller controller;
    public View loadingView;
    public View errorView;
    public boolean destroyed;
    public boolean loading;
    public boolean pageVisible;
    public String currentUrl;
    public String errorUrl;

    public Session(Activity activity, WebView webView, String url) {
        // Held weakly, so a session still referenced by the bridge or client does not keep a
        // finished screen alive.
        this.activityRef = new WeakReference(activity);
        this.webView = webView;
        this.startUrl = url;
        this.currentUrl = url;
        CloseAction handler = new CloseAction(this);
        HashMap methods = new HashMap();
        HashMap permissions = new HashMap();
        // getMethods lists only public methods, inherited ones included, so a non-public annotated
        // method never becomes an action; with two methods of the same action name, the one listed
        // later wins.
        for (Method method : handler.getClass().getMethods()) {
            ActionMeta meta = method.getAnnotation(ActionMeta.class);
            if (meta != null) {
                methods.put(meta.name(), method);
                permissions.put(meta.name(), meta.permission());
            }
        }
        kd registry = new kd(0);
        registry.m = handler;
        registry.n = new ConstantResolver();
        registry.o = methods;
        registry.p = permissions;
        this.jsBridge = new JsBridge(registry, this);
    }

    /** The page on show now. */
    public String getUrl() {
        String url = webView.getUrl();
        // webView.getUrl is null before a page commits; the code then falls back to currentUrl,
        // which starts as the URL given to the constructor.
        return url != null ? url : currentUrl;
    }
}
