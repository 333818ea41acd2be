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
    public final zzl overlayConfig;

    public BlurBackgroundTask(zzl overlayConfig) {
        this.overlayConfig = overlayConfig;
    }

    @Override
    public final void zza() {
        BitmapDrawable drawable;
        // No bitmap means nothing is posted.
        Bitmap bitmap = zzt.zzu().zza(this.overlayConfig.n.zzo.zzf);
        if (bitmap != null) {
            zzt.zzp();
            zzj application = this.overlayConfig.n.zzo;
            boolean zzd = application.zzd;
            float radius = application.zze;
            Context context = this.overlayConfig.m;
            // Blur runs only when enabled and 0 < radius ≤ 25, the range
            // ScriptIntrinsicBlur.setRadius accepts.
            if (zzd && !(radius <= 0.0f) && !(radius > 25.0f)) {
                try {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                    Bitmap bitmap2 = Bitmap.createBitmap(scaledBitmap);
                    RenderScript create = RenderScript.create(context);
                    ScriptIntrinsicBlur create2 = ScriptIntrinsicBlur.create(create, Element.U8_4(create));
                    Allocation createFromBitmap = Allocation.createFromBitmap(create, scaledBitmap);
                    Allocation createFromBitmap2 = Allocation.createFromBitmap(create, bitmap2);
                    // Input reads scaledBitmap; output is written into bitmap2's allocation and
                    // copied back to it.
                    create2.setRadius(radius);
                    create2.setInput(createFromBitmap);
                    create2.forEach(createFromBitmap2);
                    createFromBitmap2.copyTo(bitmap2);
                    createFromBitmap.destroy();
                    createFromBitmap2.destroy();
                    create2.destroy();
                    create.destroy();
                    drawable = new BitmapDrawable(context.getResources(), bitmap2);
                } catch (RuntimeException unused) {
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                }
            } else {
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            }
            // The drawable is handed to zzi through a posted task rather than applied here.
            com.google.android.gms.ads.internal.util.zzt.zza.post(new zzi(this, drawable));
        }
    }
}
