/*
 * Describes an offline copy of a page: the HTML asset, its URL, and a list of resource assets
 * matched by url. updateResource and replaceResource insert or update entries by url. merge builds
 * a new config in which each asset of this one is combined with the matching asset of another.
 * isComplete reports whether every listed asset has a local path. Equality and hashing cover
 * htmlUrl, html and resources, but not lastModified.
 */
package com.fenreria.sdk;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OfflineConfig {

    @SerializedName("html")
    private AssetConfig html;

    @SerializedName("html_url")
    private String htmlUrl;
    /**
     * Transient, so Gson neither writes nor reads it. It is also left out of equals and hashCode,
     * and only toString shows it.
     */
    public transient long lastModified;

    @SerializedName("resources")
    private List<AssetConfig> resources;

    /**
     * Returns the first entry with an equal url. TextUtils.equals treats two nulls as equal, so a
     * null url matches an entry with a null url.
     */
    public final AssetConfig findResource(String url) {
        List<AssetConfig> list = this.resources;
        if (list == null) {
            return null;
        }
        for (AssetConfig assetConfig : list) {
            if (TextUtils.equals(assetConfig.getUrl(), url)) {
                return assetConfig;
            }
        }
        return null;
    }

    /**
     * Requires this.html and other to be non-null. other.html may be null, because
     * AssetConfig.merge handles that.
     */
    public final OfflineConfig merge(OfflineConfig other) {
        OfflineConfig merged = new OfflineConfig();
        merged.htmlUrl = this.htmlUrl;
        merged.html = this.html.merge(other.html);
        // The result keeps this list's urls and order, and assets that only other has are dropped.
        // For example, this [a, b] and other [b, c] give [a merged with null, b merged with
        // other's b]. If this has no list, merged.resources stays null.
        if (this.resources != null) {
            ArrayList mergedResources = new ArrayList();
            for (AssetConfig resource : this.resources) {
                // A url missing from other makes findResource return null, so that entry keeps its
                // own times.
                mergedResources.add(resource.merge(other.findResource(resource.getUrl())));
            }
            merged.resources = mergedResources;
        }
        return merged;
    }

    /**
     * Upsert by url. A new entry gets the time as both times. An existing entry gets the new path and
     * the time as updateTime, but responseTime changes only while it is still 0, so the first response time
     * is kept.
     */
    public final void updateResource(long time, String url, String path) {
        AssetConfig entry;
        List<AssetConfig> list = this.resources;
        if (list == null) {
            // The list is created lazily, so an empty config takes its first entry here.
            this.resources = new ArrayList();
            entry = null;
        } else {
            Iterator<AssetConfig> it = list.iterator();
            entry = null;
            while (true) {
                if (it.hasNext()) {
                    AssetConfig next = it.next();
                    if (TextUtils.equals(next.getUrl(), url)) {
                        entry = next;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // With time=100 a new entry gets 100 for both times. A later call with time=200 sets
        // updateTime to 200 and leaves responseTime at 100.
        if (entry == null) {
            AssetConfig added = new AssetConfig();
            added.setUrl(url);
            added.setPath(path);
            added.setResponseTime(time);
            added.setUpdateTime(time);
            this.resources.add(added);
            return;
        }
        entry.setPath(path);
        if (entry.getResponseTime() == 0) {
            entry.setResponseTime(time);
        }
        entry.setUpdateTime(time);
    }

    /**
     * Appends without checking for a duplicate url. Lookups return the first match, so a later
     * entry with the same url is never found by them.
     */
    public final void addResource(AssetConfig assetConfig) {
        if (this.resources == null) {
            this.resources = new ArrayList();
        }
        this.resources.add(assetConfig);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OfflineConfig)) {
            return false;
        }
        OfflineConfig other = (OfflineConfig) obj;
        other.getClass();
        String thisUrl = this.htmlUrl;
        String otherUrl = other.htmlUrl;
        if (thisUrl != null ? !thisUrl.equals(otherUrl) : otherUrl != null) {
            return false;
        }
        AssetConfig thisHtml = this.html;
        AssetConfig otherHtml = other.html;
        if (thisHtml != null ? !thisHtml.equals(otherHtml) : otherHtml != null) {
            return false;
        }
        List<AssetConfig> thisResources = this.resources;
        List<AssetConfig> otherResources = other.resources;
        // List.equals compares the lists element by element, in order, using AssetConfig.equals.
        // The same contents in a different order are not equal.
        return thisResources != null ? thisResources.equals(otherResources) : otherResources == null;
    }

    /**
     * Copies the given config's path and times into the entry for url. The given object itself is
     * never stored, and the entry keeps that url.
     */
    public final void replaceResource(String url, AssetConfig source) {
        AssetConfig entry;
        List<AssetConfig> list = this.resources;
        if (list == null) {
            this.resources = new ArrayList();
            entry = null;
        } else {
            Iterator<AssetConfig> it = list.iterator();
            entry = null;
            while (true) {
                if (it.hasNext()) {
                    AssetConfig next = it.next();
                    if (TextUtils.equals(next.getUrl(), url)) {
                        entry = next;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // source is read in both branches, so it must be non-null.
        if (entry == null) {
            AssetConfig added = new AssetConfig();
            added.setUrl(url);
            added.setPath(source.getPath());
            added.setResponseTime(source.getResponseTime());
            added.setUpdateTime(source.getUpdateTime());
            this.resources.add(added);
            return;
        }
        entry.setPath(source.getPath());
        entry.setResponseTime(source.getResponseTime());
        entry.setUpdateTime(source.getUpdateTime());
    }

    public final String getHtmlUrl() {
        return this.htmlUrl;
    }

    public final void setHtml(AssetConfig html) {
        this.html = html;
    }

    public final void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    /**
     * Returns the field itself, so changes made through the result change this config. It may be
     * null.
     */
    public final List getResources() {
        return this.resources;
    }

    @Override
    public final int hashCode() {
        String thisUrl = this.htmlUrl;
        int result = (thisUrl == null ? 43 : thisUrl.hashCode()) + 59;
        AssetConfig thisHtml = this.html;
        int partial = result * 59;
        int htmlHash = thisHtml == null ? 43 : thisHtml.hashCode();
        List<AssetConfig> thisResources = this.resources;
        return ((partial + htmlHash) * 59) + (thisResources != null ? thisResources.hashCode() : 43);
    }

    /**
     * A null html, a null list and null entries do not count as incomplete. Only a present asset
     * whose path is null or empty does. For example, an html path of "" returns false.
     */
    public final boolean isComplete() {
        if (this.html != null && TextUtils.isEmpty(this.html.getPath())) {
            return false;
        }
        List<AssetConfig> list = this.resources;
        if (list != null) {
            for (AssetConfig assetConfig : list) {
                if (assetConfig != null && TextUtils.isEmpty(assetConfig.getPath())) {
                    return false;
                }
            }
        } else {
            return true;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "OfflineConfig(htmlUrl=" + this.htmlUrl + ", html=" + this.html + ", resources=" + this.resources + ", lastModified=" + this.lastModified + ")";
    }

    public final AssetConfig getHtml() {
        return this.html;
    }
}
