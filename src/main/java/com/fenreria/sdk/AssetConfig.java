/*
 * Describes one cached file: its remote url, its local path, and two timestamps, responseTime and
 * updateTime. merge builds a fresh object from this entry and a possibly newer one. equals and
 * hashCode cover all four fields, so lists of these compare element by element.
 */
package com.fenreria.sdk;

import com.google.gson.annotations.SerializedName;

public final class AssetConfig {

    @SerializedName("path")
    private String path;

    @SerializedName("response_time")
    private long responseTime;

    @SerializedName("url")
    private String url;

    @SerializedName("update_time")
    private long updateTime;

    /**
     * Never changes either input. url and path always come from this object, and the times are
     * chosen field by field.
     */
    public final AssetConfig merge(AssetConfig other) {
        AssetConfig merged = new AssetConfig();
        merged.url = this.url;
        merged.path = this.path;
        // other's responseTime wins only when other exists and its value is positive. For example,
        // this=5 and other=0 gives 5, and this=5 and other=8 gives 8.
        merged.responseTime = (other == null || other.responseTime <= 0) ? this.responseTime : other.responseTime;
        // The opposite preference to responseTime: this updateTime wins whenever it is positive.
        // If it is 0 and other is null, the merged value stays 0. For example, this=0 and other=9
        // gives 9.
        if (this.updateTime > 0) {
            merged.updateTime = this.updateTime;
        } else if (other != null) {
            merged.updateTime = other.updateTime;
        }
        return merged;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final long getResponseTime() {
        return this.responseTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AssetConfig)) {
            return false;
        }
        AssetConfig other = (AssetConfig) obj;
        other.getClass();
        String thisUrl = this.url;
        String otherUrl = other.url;
        if (thisUrl != null ? !thisUrl.equals(otherUrl) : otherUrl != null) {
            return false;
        }
        String thisPath = this.path;
        String otherPath = other.path;
        if (thisPath != null ? !thisPath.equals(otherPath) : otherPath != null) {
            return false;
        }
        // The same four fields feed hashCode, so objects that are equal also hash equal.
        return this.responseTime == other.responseTime && this.updateTime == other.updateTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public final int hashCode() {
        String thisUrl = this.url;
        // Each field is folded in with the multiplier 59, and a null string counts as 43. Each
        // long is reduced to an int by XOR-ing its high and low 32 bits.
        int result = (thisUrl == null ? 43 : thisUrl.hashCode()) + 59;
        String thisPath = this.path;
        int pathHash = thisPath != null ? thisPath.hashCode() : 43;
        long response = this.responseTime;
        int partial = ((result * 59) + pathHash) * 59;
        int responseHash = (int) (response ^ (response >>> 32));
        long update = this.updateTime;
        return ((partial + responseHash) * 59) + ((int) (update ^ (update >>> 32)));
    }

    @Override
    public final String toString() {
        return "OfflineConfig.AssetConfig(url=" + this.url + ", path=" + this.path + ", responseTime=" + this.responseTime + ", updateTime=" + this.updateTime + ")";
    }
}
