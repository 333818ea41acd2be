/*
 * A FrameLayout that inflates an icon and a close button and takes one ad through three steps.
 * load sends the query, after SDK init if needed; onAdLoaded fetches the icon; showIcon displays
 * it and counts the impression. The fields detached and ad guard every later step, so callbacks
 * that arrive after detach or without an ad do nothing. The icon's click listener is wired only
 * once the icon shows.
 */
package com.fenreria.sdk.interactive;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import app.ads.model.QueryResponse;
import app.interactive.QueryAdController;
import app.listeners.ActionTask;
import app.listeners.InteractiveAdListener;
import app.listeners.Tagged;
import app.offline.FenreRiaSdk;
import app.offline.OfflineStore;
import app.offline.SdkHolder;
import app.offline.SdkUtils;
import com.fenreria.sdk.AdLoadContext;
import com.fenreria.sdk.ImageDownloader;
import vn.galsario.gartetec.R;

/**
 * The interactive ad: an icon with a close button. load(widgetId, autoShow) queries the ad host
 * (QueryAdController), waiting for the SDK to be ready first (ActionTask 1); the ad's icon comes
 * through the image cache, and once it shows the impression trackers are sent. A click sends the
 * click trackers and opens the ad's landing page in PopupBannerActivity.
 */
public class InteractiveAdView extends FrameLayout implements View.OnClickListener {
    /** Set once the view is gone: a load waiting for the SDK then does nothing. */
    public boolean detached;
    /** Whether the ad shows itself once its icon is in. */
    public boolean autoShow;
    /** The widget id of the last load. */
    public String widgetId;
    /** The app's listener of the ad (an InteractiveAdListener), if any. */
    public Object s;
    /** The ad on show. */
    public QueryResponse ad;

    private final ImageView iconView;
    private final View closeView;
    private QueryAdController controller;
    private Tagged iconTarget;

    public InteractiveAdView(Context context) {
        this(context, null);
    }

    public InteractiveAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sdk_interactive_ad, this, true);
        iconView = (ImageView) findViewById(R.id.sdk_interactive_icon);
        closeView = findViewById(R.id.sdk_interactive_close);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public View getCloseView() {
        return closeView;
    }

    public void load(String widgetId, boolean autoShow) {
        // Stored before the readiness check, so the values are already on the view when a deferred
        // SDK-ready task runs.
        this.widgetId = widgetId;
        this.autoShow = autoShow;
        FenreRiaSdk sdk = SdkHolder.sdk;
        if (!sdk.initialized) {
            sdk.whenReady(new ActionTask(this, 1));
            return;
        }
        // One controller per view, reused by later loads until onDetachedFromWindow destroys it.
        if (controller == null) {
            controller = new QueryAdController(this);
        }
        // The cast runs on every load: s must be null or an InteractiveAdListener, or this throws
        // ClassCastException.
        controller.setListener((InteractiveAdListener) s);
        controller.load(getContext(), widgetId, autoShow);
    }

    /** A controller's query answered with an ad: its icon is loaded for the controller (flag 1 or 2). */
    public void onAdLoaded(QueryResponse ad, Object controller, int flag) {
        // An ad without an icon is dropped before this.ad is set, so the view keeps any previous
        // ad.
        if (detached || ad == null || TextUtils.isEmpty(ad.icon)) {
            return;
        }
        this.ad = ad;
        AdLoadContext context = new AdLoadContext(getContext(), ad.icon, null);
        // The target is kept in a field because the download context holds it only through a
        // WeakReference; without this strong reference it could be collected before the image
        // arrives.
        iconTarget = new Tagged(controller, flag);
        context.callbackRef = new WeakReference(iconTarget);
        ImageDownloader.load(context);
    }

    /** The ad's icon is in (ImageResultHandler): shown with its close button; its impression is counted. */
    public void showIcon(Drawable icon) {
        if (detached || ad == null) {
            return;
        }
        iconView.setImageDrawable(icon);
        // The click listener is set only here, so tapping before the icon is in does nothing.
        iconView.setOnClickListener(this);
        closeView.setVisibility(View.VISIBLE);
        // Without autoShow the view's visibility is left as it is, for the app to change.
        if (autoShow) {
            setVisibility(View.VISIBLE);
        }
        if (ad.impTrackers != null) {
            OfflineStore.getInstance().sendTrackers(ad.impTrackers);
        }
    }

    @Override
    public void onClick(View view) {
        // With no landing page, a click sends no click trackers either.
        if (ad == null || TextUtils.isEmpty(ad.landingPage)) {
            return;
        }
        if (ad.clickTrackers != null) {
            OfflineStore.getInstance().sendTrackers(ad.clickTrackers);
        }
        Intent intent = new Intent(getContext(), PopupBannerActivity.class);
        intent.putExtra(PopupBannerActivity.EXTRA_URL, ad.landingPage);
        SdkUtils.startActivitySafely(getContext(), intent);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Set before the controller is destroyed, so any callback it fires on the way out stops at
        // the guards above.
        detached = true;
        if (controller != null) {
            controller.destroy();
        }
        super.onDetachedFromWindow();
    }
}
