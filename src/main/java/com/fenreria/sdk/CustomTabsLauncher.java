/*
 * Opens URLs in a Custom Tabs browser. The constructor chooses a browser package that offers a
 * Custom Tabs service, caches that choice in SharedHelper.customTabsPackage, and binds to the
 * service through a TabsConnection. Once service is set, bindSession creates and caches a session,
 * which openUrl attaches to its VIEW intent. Without a service or session, openUrl still starts a
 * VIEW intent carrying a null session.
 */
package com.fenreria.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import android.support.customtabs.ICustomTabsService;
import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;
import androidx.browser.customtabs.CustomTabsIntent;
import app.offline.OfflineStore;
import stubs.CallbackStub;
import support.SharedHelper;
import tabs.TabsSession;

import com.google.android.gms.internal.ads.cF;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class CustomTabsLauncher {
    public static CustomTabsLauncher instance;
    /**
     * While this is null, bindSession clears session and returns null, so openUrl runs without a
     * session.
     */
    public cF service;
    public TabsConnection connection;
    public OfflineStore session;
    public String packageName;
    public Uri uri;
    public boolean bound;

    public CustomTabsLauncher(Context context) {
        resolveCustomTabsPackage(context);
    }

    /**
     * A missing browser activity shows a short toast instead of throwing. Other exceptions
     * propagate, such as NullPointerException for a null url.
     */
    public final void openUrl(Context context, String url) {
        try {
            Intent mainIntent;
            TabsSession session_;
            OfflineStore session = bindSession();
            mainIntent = new Intent("android.intent.action.VIEW");
            // With a session, the intent is pinned to the session's component package and carries
            // the session binder, tying the tab to that session.
            if(session != null) {
                mainIntent.setPackage(((ComponentName)session.third).getPackageName());
                session_ = (TabsSession)session.second;
                Bundle extrasBundle = new Bundle();
                BundleCompat.putBinder(extrasBundle, "android.support.customtabs.extra.SESSION", session_);
                mainIntent.putExtras(extrasBundle);
            }
            // Without a session, a null SESSION binder is still added, because the presence of
            // that extra is what marks the intent as a Custom Tabs request.
            boolean flag = mainIntent.hasExtra("android.support.customtabs.extra.SESSION");
            if(!flag) {
                Bundle extraData = new Bundle();
                BundleCompat.putBinder(extraData, "android.support.customtabs.extra.SESSION", null);
                mainIntent.putExtras(extraData);
            }
            mainIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            mainIntent.putExtras(new Bundle());
            mainIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
            mainIntent = (Intent) new CustomTabsIntent(mainIntent).intent;
            flag = (context instanceof Activity);
            if(!flag) {
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that
                // is not an Activity.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Surrounding whitespace is trimmed before parsing, and the data is set last, after
            // the Custom Tabs extras and flags.
            mainIntent.setData(Uri.parse(url.trim()));
            ContextCompat.startActivity(context, mainIntent, null);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context,"Sorry, we couldn't find any browser app", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reuses the cached session while a service exists. If newSession returns false or throws
     * RemoteException, session stays null, so the next call tries again.
     */
    public final OfflineStore bindSession() {
        cF serviceInstance = this.service;
        if(serviceInstance == null){
            this.session = null;
        } else if(this.session == null) {
            OfflineStore session = null;
            CallbackStub callback = new CallbackStub(17, false);
            TabsSession session_ = new TabsSession(callback);
            ICustomTabsService service_ = (ICustomTabsService) serviceInstance.m;
            try {
                boolean binding = ((ICustomTabsService.Stub.Proxy) service_).newSession(session_);
                if(binding) {
                    session = new OfflineStore(service_, session_, (ComponentName) serviceInstance.n);
                }
            } catch (RemoteException e) {
            }
            this.session = session;
            new WeakReference<>(session);
        }
        return this.session;
    }
    
    /**
     * Resolution runs only while SharedHelper.customTabsPackage is null. A package found once is
     * reused by every later launcher. When nothing is found the cache stays null and the lookup
     * repeats on the next construction.
     */
    public final void resolveCustomTabsPackage(Context context) {
        String packageName = SharedHelper.customTabsPackage;

        if(packageName == null) {
            PackageManager pm = context.getPackageManager();
            // The sample http URL only serves to list the apps that handle ordinary web VIEW
            // intents.
            Intent activityIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"));
            ResolveInfo defaultViewHandlerInfo = pm.resolveActivity(activityIntent, 0);
            String defaultViewHandlerPackageName = null;
            if(defaultViewHandlerInfo != null) {
                defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName;
            }

            // Keeps each handler whose package also resolves the CustomTabsService action.
            List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(activityIntent, 0);
            ArrayList packagesSupportingCustomTabs = new ArrayList();
            for (ResolveInfo info_ : resolvedActivityList) {
                Intent serviceIntent = new Intent();
                serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
                serviceIntent.setPackage(info_.activityInfo.packageName);
                if(pm.resolveService(serviceIntent, 0) != null) {
                    packagesSupportingCustomTabs.add(info_.activityInfo.packageName);
                }
            }
            chooser: {
                if(packagesSupportingCustomTabs.isEmpty()) {
                    SharedHelper.customTabsPackage = null;
                } else if(packagesSupportingCustomTabs.size() == 1) {
                    SharedHelper.customTabsPackage = (String)packagesSupportingCustomTabs.get(0);
                } else {
                    // A specialized handler for the URL skips the default browser
                    defaultCheck: {
                        // If any resolved activity has a filter with both data authorities and
                        // data paths, the handler counts as specialized and the default-browser
                        // preference is skipped. A RuntimeException during this query is logged
                        // and treated as no specialized handler. The default is then used only if
                        // it supports Custom Tabs.
                        if(!TextUtils.isEmpty(defaultViewHandlerPackageName)) {
                            try {
                                PackageManager pm2 = context.getPackageManager();
                                List<ResolveInfo> specializedResolvedActivityList = pm2.queryIntentActivities(activityIntent, PackageManager.GET_RESOLVED_FILTER);
                                if(specializedResolvedActivityList != null && specializedResolvedActivityList.size() != 0) {
                                    for (ResolveInfo resolveInfo_ : specializedResolvedActivityList) {
                                        IntentFilter intentFilter = resolveInfo_.filter;
                                        if(intentFilter == null || intentFilter.countDataAuthorities() == 0
                                                || intentFilter.countDataPaths() == 0 || resolveInfo_.activityInfo == null) {
                                            continue;
                                        }
                                        break defaultCheck;
                                    }
                                }
                            } catch (RuntimeException e) {
                                Log.e("CustomTabsHelper", "Runtime exception while getting specialized handlers");
                            }

                            boolean contains = packagesSupportingCustomTabs.contains(defaultViewHandlerPackageName);
                            if(contains) {
                                SharedHelper.customTabsPackage = defaultViewHandlerPackageName;
                                break chooser;
                            }
                        }
                    }

                    // Fallback order is com.android.chrome, com.chrome.beta, com.chrome.dev, then
                    // com.google.android.apps.chrome. If none is present the choice stays null,
                    // even though other candidates support Custom Tabs.
                    boolean contains;
                    contains = packagesSupportingCustomTabs.contains("com.android.chrome");
                    if(contains) {
                        SharedHelper.customTabsPackage = "com.android.chrome";
                    } else {
                        contains = packagesSupportingCustomTabs.contains("com.chrome.beta");
                        if(contains) {
                            SharedHelper.customTabsPackage = "com.chrome.beta";
                        } else {
                            contains = packagesSupportingCustomTabs.contains("com.chrome.dev");
                            if(contains) {
                                SharedHelper.customTabsPackage = "com.chrome.dev";
                            } else {
                                contains = packagesSupportingCustomTabs.contains("com.google.android.apps.chrome");
                                if(contains) {
                                    SharedHelper.customTabsPackage = "com.google.android.apps.chrome";
                                }
                            }
                        }
                    }
                }
            }
            packageName = SharedHelper.customTabsPackage;
        }

        this.packageName = packageName;
        // Binds only when no service is set yet and a package was chosen. BIND_AUTO_CREATE starts
        // the service if needed, and BIND_WAIVE_PRIORITY stops the binding from raising the
        // browser process's priority.
        if(this.service == null && !TextUtils.isEmpty(packageName)) {
            this.connection = new TabsConnection(this);
            Context appContext = context.getApplicationContext();
            String packagename = this.packageName;
            TabsConnection connection_ = this.connection;
            // The connection keeps the application context, which outlives whatever Activity
            // created this launcher.
            connection_.context = appContext.getApplicationContext();

            Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
            if(!TextUtils.isEmpty(packagename)) {
                serviceIntent.setPackage(packagename);
            }
            boolean bound = appContext.bindService(serviceIntent, connection_, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
            // After a refused bind, packageName stays set but service stays null. bindSession then
            // returns null and openUrl launches without a session.
            if(!bound) {
                this.connection = null;
            }
        }
    }


}
