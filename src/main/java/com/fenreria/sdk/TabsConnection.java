/*
 * Receives the binding callbacks of the Custom Tabs service and writes the outcome straight into
 * the launcher's fields: the service and the bound flag, and on loss also the session.
 */
package com.fenreria.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import android.support.customtabs.ICustomTabsService;

import com.google.android.gms.internal.ads.cF;

/**
 * CustomTabsLauncher's connection to the browser's Custom Tabs service: once bound, the launcher
 * holds the service (m) and its component (n), so that URLs open in a session.
 */
public final class TabsConnection implements ServiceConnection {
    public final CustomTabsLauncher launcher;
    public Context context;

    public TabsConnection(CustomTabsLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        cF client = new cF();
        client.m = new ICustomTabsService.Stub.Proxy();
        client.n = name;
        launcher.service = client;
        // bound is set last, after service is in place, so code that checks bound finds a service
        // already set.
        launcher.bound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The session is cleared with its service, so the launcher keeps no session of a service
        // that is gone.
        launcher.service = null;
        launcher.session = null;
        launcher.bound = false;
    }
}
