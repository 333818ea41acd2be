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
     * Returns a new object and changes neither input. url and path always come from this.
     * responseTime comes from the argument when it is non-null and positive. updateTime comes from
     * this when positive, otherwise from the argument, or stays 0. Example: this(resp 5, upd 0)
     * with other(resp 9, upd 7) gives resp 9, upd 7.
     */
    public final AssetConfig merge(AssetConfig assetConfig) {
        AssetConfig assetConfig2 = new AssetConfig();
        assetConfig2.url = this.url;
        assetConfig2.path = this.path;
        assetConfig2.responseTime = (assetConfig == null || assetConfig.responseTime <= 0) ? this.responseTime : assetConfig.responseTime;
        long j = this.updateTime;
        if (j > 0) {
            assetConfig2.updateTime = j;
        } else if (assetConfig != null) {
            assetConfig2.updateTime = assetConfig.updateTime;
        }
        return assetConfig2;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setResponseTime(long j) {
        this.responseTime = j;
    }

    public final void setPath(String str) {
        this.path = str;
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
        AssetConfig assetConfig = (AssetConfig) obj;
        assetConfig.getClass();
        String str = this.url;
        String str2 = assetConfig.url;
        if (str != null ? !str.equals(str2) : str2 != null) {
            return false;
        }
        String str3 = this.path;
        String str4 = assetConfig.path;
        if (str3 != null ? !str3.equals(str4) : str4 != null) {
            return false;
        }
        return this.responseTime == assetConfig.responseTime && this.updateTime == assetConfig.updateTime;
    }

    public final void setUpdateTime(long j) {
        this.updateTime = j;
    }

    public final void setUrl(String str) {
        this.url = str;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Hashes the same four fields equals compares, using 59 as multiplier and 43 for null. Each
     * long is folded to an int by XOR of its high and low halves.
     */
    @Override
    public final int hashCode() {
        String str = this.url;
        int i2 = (str == null ? 43 : str.hashCode()) + 59;
        String str2 = this.path;
        int hashCode = str2 != null ? str2.hashCode() : 43;
        long j = this.responseTime;
        int i3 = ((i2 * 59) + hashCode) * 59;
        int i4 = (int) (j ^ (j >>> 32));
        long j2 = this.updateTime;
        return ((i3 + i4) * 59) + ((int) (j2 ^ (j2 >>> 32)));
    }

    @Override
    public final String toString() {
        return "OfflineConfig.AssetConfig(url=" + this.url + ", path=" + this.path + ", responseTime=" + this.responseTime + ", updateTime=" + this.updateTime + ")";
    }
}
