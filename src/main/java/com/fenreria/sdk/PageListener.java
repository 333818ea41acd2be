/*
 * Callbacks fired on a session's listener as its pages load.
 */
package com.fenreria.sdk;

public interface PageListener {

    void onPageVisible();

    void onLoadStart();

    void onLoadFinished();

    void onLoadError();

    void onMarketOpened();

    void onUrlChanged(String url);
}
