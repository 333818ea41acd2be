/*
 * Background thread whose mode selects the job. Mode 0 resolves the user agent and stores it in
 * FenreriaUtils.userAgent and in the file "fenreria.useragent". Mode 1 writes a fully read
 * CachingInputStream body to the offline cache and records the page's resources. Any other mode
 * passes a String payload to Zd.zza. The payload type must match the mode, or run throws
 * ClassCastException.
 */
package com.fenreria.sdk;

import android.content.Context;
import android.webkit.WebSettings;

import fileio.FileUtils;
import app.offline.OfflineStore;

import com.google.android.gms.internal.ads.Zd;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashSet;

public final class TaskThread extends Thread {

    public final int mode;
    public final Object payload;

    public TaskThread(Object payload, int mode) {
        super();
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object value = payload;
        switch (mode) {
            case 0: {
                Context context = (Context) value;
                String agent = null;
                // Falls back to the http.agent system property when WebView cannot supply its
                // default user agent.
                try { agent = WebSettings.getDefaultUserAgent(context); } catch (Exception e) { agent = System.getProperty("http.agent"); }
                FenreriaUtils.userAgent = agent;

                File file = new File(context.getFilesDir(), "fenreria.useragent");
                if (!file.exists()) {
                    try {
                        // If createNewFile returns false, the agent is kept in memory but not
                        // written to disk. An IOException is only printed, and the write is still
                        // attempted.
                        if (!file.createNewFile()) {
                            return;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                try {
                    FileUtils.writeText(file, agent != null ? agent.toString() : null, Charset.forName("utf-8"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                // No Runnable was given to this thread, so super.run does nothing.
                super.run();
                CachingInputStream caching = (CachingInputStream) value;
                // Copies only the count bytes actually filled, dropping the unused tail of the
                // growing buffer.
                byte[] body = Arrays.copyOf(caching.buffer, caching.count);

                AdPageController client = caching.client;
                String path = ((OfflineStore) client.store).writeCacheFile(caching.url, body);
                AssetConfig htmlFile = new AssetConfig();
                htmlFile.setUrl(caching.url);
                htmlFile.setPath(path);
                htmlFile.setResponseTime(System.currentTimeMillis());
                htmlFile.setUpdateTime(System.currentTimeMillis());
                ((OfflineConfig) client.cache).setHtml(htmlFile);
                HashSet<String> urls = AdPageController.parseHtmlResources(caching.url, body);
                OfflineStore cache = (OfflineStore) client.listener;
                OfflineConfig config = cache.getConfig(caching.url);
                // For each resource URL found in the page, an entry from the stored config for
                // this page is reused when present. Otherwise the resource is recorded with time 0
                // and no path.
                for (String url : urls) {
                    AssetConfig resource = new AssetConfig();
                    resource.setUrl(url);
                    AssetConfig fetchedResource = null;
                    if (config != null) {
                        fetchedResource = config.findResource(url);
                    }
                    if (fetchedResource != null) {
                        ((OfflineConfig) client.cache).replaceResource(url, fetchedResource);
                    } else {
                        ((OfflineConfig) client.cache).updateResource(0L, url, null);
                    }
                }
                // The updated config is stored only after the HTML entry and every resource have
                // been recorded.
                cache.putConfig((OfflineConfig) client.cache);
                break;
            }
            default: {
                Zd zd = new Zd(null);
                zd.zza((String) value);
                break;
            }
        }

    }
}
