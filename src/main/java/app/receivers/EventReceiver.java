/*
 * A broadcast receiver whose behavior is fixed by its type. Type 0 clears two static flags under a
 * lock and then calls zzd.zza with the context. Every other type reads HDMI audio plug broadcasts
 * and stores the plug state in a static field.
 */
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.internal.util.zzd;
import com.google.android.gms.internal.ads.Vd;
import com.google.android.gms.internal.ads.Wd;
import com.google.android.gms.internal.ads.zh;

/**
 * Type 0 resets the ad debug logging state; any other type tracks HDMI audio plug changes.
 */
public final class EventReceiver extends BroadcastReceiver {

    public final int type;

    public EventReceiver(int type) {
        this.type = type;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.type) {
            case 0:
                // Vd.c and Vd.d are cleared together while holding Vd.b, so code that takes the
                // same lock sees both reset at once.
                synchronized (Vd.b) {
                    Vd.c = false;
                    Vd.d = false;
                    Wd.zzj("Ad debug logging enablement is out of date.");
                }
                // This runs after the lock is released, so zza does not execute while Vd.b is
                // held.
                zzd.zza(context);
                break;
            default:
                if ("android.media.action.HDMI_AUDIO_PLUG".equals(intent.getAction())) {
                    // The -1 default means a missing extra falls through to the branch that
                    // changes nothing.
                    int plugState = intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", -1);
                    // Plug state 0 stores 1 and plug state 1 stores 2. Any other state, including
                    // the -1 default, leaves zh.b unchanged.
                    if (plugState == 0) {
                        zh.b = 1;
                        return;
                    } else if (plugState == 1) {
                        zh.b = 2;
                        return;
                    } else {
                        return;
                    }
                }
                // Broadcasts with any other action are ignored.
                return;
        }
    }
}
