/*
 * Prepares the background drawable for an ad overlay. zza fetches a bitmap through zzt.zzu() and
 * returns without posting anything if it is null. If the overlay parameters enable blur with a
 * radius in (0, 25], a copy is blurred with RenderScript. Otherwise, or if RenderScript throws,
 * the bitmap is used unblurred. The resulting drawable is wrapped in a zzi and posted through
 * zzt.zza.
 */
package overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.android.gms.ads.internal.overlay.zzi;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.ads.internal.zzt;

public final class BlurBackgroundTask extends zzb {
    public final zzl adOverlay;

    public BlurBackgroundTask(zzl adOverlay) {
        this.adOverlay = adOverlay;
    }

    @Override
    public final void zza() {
        BitmapDrawable drawable;
        Bitmap bitmap = zzt.zzu().zza(this.adOverlay.n.zzo.zzf);
        if (bitmap != null) {
            zzt.zzp();
            zzj interstitialParams = this.adOverlay.n.zzo;
            boolean blurEnabled = interstitialParams.zzd;
            float radius = interstitialParams.zze;
            Context context = this.adOverlay.m;
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25. A radius of 0 or 30
            // therefore skips blurring and uses the plain bitmap.
            if (blurEnabled && !(radius <= 0.0f) && !(radius > 25.0f)) {
                try {
                    // Two bitmaps of the source size are made: the first is read as input and the
                    // second receives the blurred output.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                    Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap);
                    RenderScript renderScript = RenderScript.create(context);
                    ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                    Allocation inputAllocation = Allocation.createFromBitmap(renderScript, scaledBitmap);
                    Allocation outputAllocation = Allocation.createFromBitmap(renderScript, blurredBitmap);
                    // Input reads scaledBitmap; output is written into blurredBitmap's allocation and
                    // copied back to it.
                    blurScript.setRadius(radius);
                    blurScript.setInput(inputAllocation);
                    blurScript.forEach(outputAllocation);
                    outputAllocation.copyTo(blurredBitmap);
                    // The allocations, script and context are released once the result has been
                    // copied into blurredBitmap.
                    inputAllocation.destroy();
                    outputAllocation.destroy();
                    blurScript.destroy();
                    renderScript.destroy();
                    drawable = new BitmapDrawable(context.getResources(), blurredBitmap);
                } catch (RuntimeException unused) {
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                }
            } else {
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            }
            com.google.android.gms.ads.internal.util.zzt.zza.post(new zzi(this, drawable));
        }
    }
}
