/*
 * Single-method listener; the ErrorInfo argument carries the load's error when there was one.
 */
package app.request;

import app.listeners.ErrorInfo;

/** Hears how a rewarded-video load ended (AdResultCallback): onAdClosed with the error, if any. */
public interface AdResultListener {
    void onAdClosed(ErrorInfo error);
}
