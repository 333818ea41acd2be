/*
 * Handed to the form as its EventListener when the menu opens privacy options; onEvent runs once
 * per close.
 */
package consent;

import android.widget.Toast;

import app.listeners.ErrorInfo;

import threading.EventListener;

import vn.galsario.gartetec.MainMenu;

/** Told that the privacy options form opened from the menu was closed; an error is toasted. */
public final class ConsentCallback implements EventListener {
    public final MainMenu menu;
    public final int kind;

    public ConsentCallback(MainMenu menu, int kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void onEvent(ErrorInfo error) {
        // A null error means the form closed normally, and nothing is shown.
        if (error != null) {
            Toast.makeText(menu, error.message, Toast.LENGTH_SHORT).show();
        }
    }
}
