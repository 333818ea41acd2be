/*
 * Runnable with two uses chosen by constructor: mode 0 updates the playing screen for one letter,
 * and mode 1 starts a foreground service with a notification. The fields are shared between modes:
 * id is the offer slot or notification id, index is the answer index or foreground type, and
 * payload is the letter string or the Notification.
 */
package app.gartetec.ui;

import android.app.Notification;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

import actions.GridAction;
import vn.galsario.gartetec.MainPlaying;
import vn.galsario.gartetec.elements.OfferGrid;

public final class NotificationStarter
implements Runnable {
    public final ContextWrapper context;
    public final int id;
    public final Object payload;
    public final int index;
    public final int mode;

    public NotificationStarter(MainPlaying playing, int slot, int letterIndex, String letter) {
        this.mode = 0;
        this.context = playing;
        this.id = slot;
        this.index = letterIndex;
        this.payload = letter;
    }

    public NotificationStarter(SystemForegroundService service, int notificationId, Notification notification, int foregroundType) {
        this.mode = 1;
        this.context = service;
        this.id = notificationId;
        this.payload = notification;
        this.index = foregroundType;
    }

    public final void run() {
        switch (this.mode) {
            case 0: {
                MainPlaying playing = (MainPlaying)this.context;
                OfferGrid offerGrid = playing.offerGrid;
                // Posts GridAction mode 2 to the offer cell at the slot, the same step a hint
                // purchase uses, then fills the letter into the answer grid at the answer index.
                offerGrid.cells.get(this.id).post(new GridAction(this.id, 2, offerGrid));
                playing.answerGrid.fillChar(this.index, (String)this.payload);
                return;
            }
        }
        // The startForeground overload with a foreground type exists from API 29; older versions
        // use the two-argument form.
        if (Build.VERSION.SDK_INT >= 29) {
            ((SystemForegroundService)this.context).startForeground(this.id, (Notification)this.payload, this.index);
        } else {
            ((SystemForegroundService)this.context).startForeground(this.id, (Notification)this.payload);
        }
    }
}
