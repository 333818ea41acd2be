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
     * Transient and left out of equals and hashCode, but shown by toString. merge does not copy
     * it.
     */
    public transient long lastModified;

    @SerializedName("resources")
    private List<AssetConfig> resources;

    /**
     * Returns the first entry with an equal url. TextUtils.equals treats two nulls as equal, so a
     * null str matches an entry with a null url.
     */
    public final AssetConfig findResource(String str) {
        List<AssetConfig> list = this.resources;
        if (list == null) {
            return null;
        }
        for (AssetConfig assetConfig : list) {
            if (TextUtils.equals(assetConfig.getUrl(), str)) {
                return assetConfig;
            }
        }
        return null;
    }

    /**
     * Requires this.html and the argument to be non-null. The result keeps only this config's
     * resources, each merged with the same-url entry from the argument. The argument's extra
     * entries are dropped. A null list here stays null.
     */
    public final OfflineConfig merge(OfflineConfig offlineConfig) {
        OfflineConfig offlineConfig2 = new OfflineConfig();
        offlineConfig2.htmlUrl = this.htmlUrl;
        offlineConfig2.html = this.html.merge(offlineConfig.html);
        if (this.resources != null) {
            ArrayList arrayList = new ArrayList();
            for (AssetConfig assetConfig : this.resources) {
                arrayList.add(assetConfig.merge(offlineConfig.findResource(assetConfig.getUrl())));
            }
            offlineConfig2.resources = arrayList;
        }
        return offlineConfig2;
    }

    /**
     * Upsert by url. A new entry gets j as both times. An existing entry gets the new path and
     * updateTime j, but responseTime changes only while it is still 0, so the first response time
     * is kept.
     */
    public final void updateResource(long j, String str, String str2) {
        AssetConfig assetConfig;
        List<AssetConfig> list = this.resources;
        if (list == null) {
            this.resources = new ArrayList();
            assetConfig = null;
        } else {
            Iterator<AssetConfig> it = list.iterator();
            assetConfig = null;
            while (true) {
                if (it.hasNext()) {
                    AssetConfig next = it.next();
                    if (TextUtils.equals(next.getUrl(), str)) {
                        assetConfig = next;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        if (assetConfig == null) {
            AssetConfig assetConfig2 = new AssetConfig();
            assetConfig2.setUrl(str);
            assetConfig2.setPath(str2);
            assetConfig2.setResponseTime(j);
            assetConfig2.setUpdateTime(j);
            this.resources.add(assetConfig2);
            return;
        }
        assetConfig.setPath(str2);
        if (assetConfig.getResponseTime() == 0) {
            assetConfig.setResponseTime(j);
        }
        assetConfig.setUpdateTime(j);
    }

    /**
     * Appends without checking for an existing url, so duplicates are possible. findResource then
     * returns the first one.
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
        OfflineConfig offlineConfig = (OfflineConfig) obj;
        offlineConfig.getClass();
        String str = this.htmlUrl;
        String str2 = offlineConfig.htmlUrl;
        if (str != null ? !str.equals(str2) : str2 != null) {
            return false;
        }
        AssetConfig assetConfig = this.html;
        AssetConfig assetConfig2 = offlineConfig.html;
        if (assetConfig != null ? !assetConfig.equals(assetConfig2) : assetConfig2 != null) {
            return false;
        }
        List<AssetConfig> list = this.resources;
        List<AssetConfig> list2 = offlineConfig.resources;
        // List equality is order-sensitive, so the same resources in another order are not equal.
        return list != null ? list.equals(list2) : list2 == null;
    }

    /**
     * Copies the given config's path and times into the entry for str. The given object itself is
     * never stored, and the url stays str.
     */
    public final void replaceResource(String str, AssetConfig assetConfig) {
        AssetConfig assetConfig2;
        List<AssetConfig> list = this.resources;
        if (list == null) {
            this.resources = new ArrayList();
            assetConfig2 = null;
        } else {
            Iterator<AssetConfig> it = list.iterator();
            assetConfig2 = null;
            while (true) {
                if (it.hasNext()) {
                    AssetConfig next = it.next();
                    if (TextUtils.equals(next.getUrl(), str)) {
                        assetConfig2 = next;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        if (assetConfig2 == null) {
            AssetConfig assetConfig3 = new AssetConfig();
            assetConfig3.setUrl(str);
            assetConfig3.setPath(assetConfig.getPath());
            assetConfig3.setResponseTime(assetConfig.getResponseTime());
            assetConfig3.setUpdateTime(assetConfig.getUpdateTime());
            this.resources.add(assetConfig3);
            return;
        }
        assetConfig2.setPath(assetConfig.getPath());
        assetConfig2.setResponseTime(assetConfig.getResponseTime());
        assetConfig2.setUpdateTime(assetConfig.getUpdateTime());
    }

    public final String getHtmlUrl() {
        return this.htmlUrl;
    }

    public final void setHtml(AssetConfig assetConfig) {
        this.html = assetConfig;
    }

    public final void setHtmlUrl(String str) {
        this.htmlUrl = str;
    }

    public final List getResources() {
        return this.resources;
    }

    @Override
    public final int hashCode() {
        String str = this.htmlUrl;
        int i2 = (str == null ? 43 : str.hashCode()) + 59;
        AssetConfig assetConfig = this.html;
        int i3 = i2 * 59;
        int hashCode = assetConfig == null ? 43 : assetConfig.hashCode();
        List<AssetConfig> list = this.resources;
        return ((i3 + hashCode) * 59) + (list != null ? list.hashCode() : 43);
    }

    /**
     * False when html exists with an empty path, or when any non-null resource has an empty path.
     * A null html, null entries and a null list all count as complete.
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
