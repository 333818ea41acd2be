/*
 * Hosts one Session per screen: onCreate builds the WebView settings, the Session, the client and
 * the bridge, and only then loads the URL. The bridge's close call leads back to finish. openCount
 * rises only after a page load starts and falls only when a session exists, so the two stay
 * paired.
 */
package com.fenreria.sdk.interactive;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenreria.sdk.AdWebViewClient;
import com.fenreria.sdk.Session;

import app.interactive.PopupClickListener;
import vn.galsario.gartetec.R;

/**
 * The popup banner: the interactive ad's landing page (extra "url") in a WebView, with a loading
 * view and an error view (retry, network settings). The page talks to the SDK through the
 * JavaScript bridge "fenreria" (Session, JsBridge); its "close" call closes the screen.
 */
public class PopupBannerActivity extends Activity implements Session.Controller {
    public static final String EXTRA_URL = "url";
    /** The JavaScript bridge's name on the page. */
    public static final String BRIDGE_NAME = "fenreria";
    /** How many popup banners are open. */
    public static int openCount;

    public WebView webView;
    public Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // No URL means nothing to show; finishing here leaves session and webView null, which
        // onDestroy checks.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        setContentView(R.layout.sdk_popup_banner);
        webView = (WebView) findViewById(R.id.sdk_popup_web);
        session = new Session(this, webView, url);
        // The session gets its controller and views before the client and bridge are attached and
        // loading starts.
        session.controller = this;
        session.loadingView = findViewById(R.id.sdk_popup_loading);
        session.errorView = findViewById(R.id.sdk_popup_error);
        findViewById(R.id.sdk_popup_retry).setOnClickListener(new PopupClickListener(this, 0));
        findViewById(R.id.sdk_popup_settings).setOnClickListener(new PopupClickListener(this, 1));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new AdWebViewClient(session, this));
        // Registered before loadUrl, so the page's script finds the bridge under this name from
        // its first load on.
        webView.addJavascriptInterface(session.jsBridge, BRIDGE_NAME);
        webView.loadUrl(url);
        openCount++;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (session != null) {
            session.destroyed = true;
            openCount--;
        }
        if (webView != null) {
            // The session is marked destroyed before the WebView goes, so late callbacks can check
            // that flag.
            webView.destroy();
        }
        super.onDestroy();
    }
}
