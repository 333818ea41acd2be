package app.offline;

public final class SdkConfig {
    public String appKey;
    public String appName;

    public void setAppKey(final String appKey) {
        this.appKey = appKey;
    }

    public void setAppName(final String appName) {
        this.appName = appName;
    }

    /**
     * Shallow copy. Both fields are immutable Strings, so later setter calls on either object do
     * not affect the other.
     */
    public SdkConfig copy() {
        final SdkConfig config = new SdkConfig();
        config.appKey = this.appKey;
        config.appName = this.appName;
        return config;
    }
}
