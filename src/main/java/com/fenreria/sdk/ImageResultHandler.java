/*
 * Bridges Rx streams to whichever UI target the shared AdLoadContext points at. apply turns each
 * downloaded File into an Observable whose subscribe logic is an OfflineStore built from the
 * context and the file. accept either hands a decoded Bitmap or Drawable to the target or reports
 * a Throwable. In both cases the target comes from the context's weak callbackRef, and its flag
 * picks the target type. An unset or collected target makes the call a no-op.
 */
package com.fenreria.sdk;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import app.interactive.HandlerAdController;
import app.interactive.QueryAdController;
import app.listeners.ErrorInfo;
import app.listeners.Tagged;
import app.offline.OfflineStore;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

import java.io.File;
import java.lang.ref.Reference;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/** Delivers image load results and errors to the target held by an {@link AdLoadContext},
 *  and wraps files into offline store tasks. */
public final class ImageResultHandler implements Consumer<Object>, Function<Object, Object> {
    /**
     * Selects the behaviour: in accept, 0 delivers a loaded image to the target and any other value
     * reports a load error. In apply, both branches build the same OfflineStore task.
     */
    public final int kind;
    /**
     * Shared load context, read on every call, so a later change to its callbackRef redirects
     * results.
     */
    public final AdLoadContext source;

    public ImageResultHandler(AdLoadContext source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 2: {
                // Each branch casts the input to File, so any other input throws
                // ClassCastException.
                final File file = (File) obj;
                AdLoadContext ctx = source;
                // Observable.create takes an ObservableOnSubscribe, so the OfflineStore supplies
                // the emission logic that runs for each subscriber.
                return Observable.create(
                        new OfflineStore(ctx, ctx.appContext, file));
            }
            default: {
                final File svgFile = (File) obj;
                AdLoadContext ctx2 = source;
                return Observable.create(
                        new OfflineStore(ctx2, ctx2.appContext, svgFile));
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            // Kind 0 is the success path; the input is cast to Bitmap or Drawable depending on the
            // target flag.
            case 0: {
                AdLoadContext ctx = source;
                // Calling getClass() on source fails fast with NullPointerException when no
                // context was passed.
                ctx.getClass();

                Reference weakRef = ctx.callbackRef;
                if (weakRef != null) {
                    // get() returns null once the target has been garbage-collected, and the
                    // result is then dropped.
                    Tagged target = (Tagged) weakRef.get();
                    if (target != null) {
                        switch (target.flag) {
                            // For flag 0 the payload is the reward video activity, which receives
                            // a Bitmap. A null bitmap, missing advert data or a destroyed activity
                            // drops the result.
                            case 0: {
                                Bitmap bmp = (Bitmap) obj;
                                if (bmp == null) {
                                    break;
                                }
                                // The payload is cast according to the flag, so a flag that does
                                // not match the payload type throws ClassCastException.
                                SspRewardVideoShowActivity act =
                                        (SspRewardVideoShowActivity)
                                                target.payload;
                                AdvertData ad = act.advertData;
                                if (ad == null) {
                                    break;
                                }
                                if (act.destroyed) {
                                    break;
                                }
                                // Impression trackers are sent before the view is updated, once
                                // per delivered bitmap, and only while the activity is alive.
                                AdImpTracker[] impList =
                                        ad.getImpTrackers();
                                if (impList != null) {
                                    for (AdImpTracker tracker : impList) {
                                        String[] urls =
                                                tracker.getUrls();
                                        if (urls != null) {
                                            OfflineStore.getInstance()
                                                    .sendTrackers(urls);
                                        }
                                    }
                                }
                                // The loading view is hidden even when the image is then skipped
                                // for bad dimensions.
                                if (act.loadingView != null) {
                                    act.loadingView.setVisibility(View.GONE);
                                }
                                if (act.imageView != null) {
                                    int bw = bmp.getWidth();
                                    int bh = bmp.getHeight();
                                    // A zero or negative dimension would divide by zero or give a
                                    // negative height, so such bitmaps are not shown.
                                    if (bw <= 0 || bh <= 0) {
                                        break;
                                    }
                                    FrameLayout.LayoutParams lp =
                                            (FrameLayout.LayoutParams)
                                                    act.imageView.getLayoutParams();
                                    // The width fills the screen and the height keeps the bitmap's
                                    // aspect ratio, capped at screen height. A 600x400 bitmap on a
                                    // 1080x1920 screen gives 400 / 600 * 1080 = 720, under the
                                    // 1920 cap.
                                    lp.width =
                                            act.getResources()
                                                    .getDisplayMetrics()
                                                    .widthPixels;
                                    int calcH =
                                            (int)
                                                    ((float) bh / bw
                                                            * lp.width);
                                    int maxH =
                                            act.getResources()
                                                    .getDisplayMetrics()
                                                    .heightPixels;
                                    lp.height =
                                            calcH > maxH
                                                    ? maxH
                                                    : calcH;
                                    act.imageView.setImageBitmap(bmp);
                                    break;
                                }
                                break;
                            }
                            // Flag 1 passes the Drawable to the QueryAdController's ad view; any
                            // other non-zero flag does the same for a HandlerAdController.
                            case 1: {
                                final Drawable drawable =
                                        (Drawable) obj;
                                QueryAdController qac =
                                        (QueryAdController)
                                                target.payload;
                                qac.getClass();
                                qac.adView.showIcon(drawable);
                                break;
                            }
                            default: {
                                final Drawable drawablel =
                                        (Drawable) obj;
                                HandlerAdController hac =
                                        (HandlerAdController)
                                                target.payload;
                                hac.getClass();
                                hac.adView.showIcon(drawablel);
                                break;
                            }
                        }
                    }
                }
                break;
            }
            default: {
                // Any kind other than 0 treats the input as a Throwable and prints its stack trace
                // before notifying the target.
                final Throwable error = (Throwable) obj;
                AdLoadContext ctx4 = source;
                ctx4.getClass();

                error.printStackTrace();
                Reference weakRef2 = ctx4.callbackRef;
                if (weakRef2 != null) {
                    Tagged target =
                            (Tagged) weakRef2.get();
                    if (target != null) {
                        switch (target.flag) {
                            // The reward video activity gets no error callback.
                            case 0: {
                                break;
                            }
                            case 1: {
                                QueryAdController qac =
                                        (QueryAdController)
                                                target.payload;
                                qac.getClass();
                                // Each controller is notified only when it has a listener, and
                                // both types receive the same ErrorInfo(5000, 2, "Load image.").
                                if (qac.listener != null) {
                                    qac.listener.onError(
                                            new ErrorInfo(
                                                    5000,
                                                    2,
                                                    "Load image."));
                                }
                                break;
                            }
                            default: {
                                HandlerAdController hac =
                                        (HandlerAdController)
                                                target.payload;
                                hac.getClass();
                                if (hac.listener != null) {
                                    hac.listener.onError(
                                            new ErrorInfo(
                                                    5000,
                                                    2,
                                                    "Load image."));
                                }
                                break;
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
