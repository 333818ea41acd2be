/*
 * Holds the app key and secret passed to the SDK; copy returns a new instance with the same two
 * values, so changing the copy leaves the original unchanged.
 */
package app.offline;

public final class SdkConfig {
    public String appKey;
    public String appSecret;

    public void setAppKey(final String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(final String appSecret) {
        this.appSecret = appSecret;
    }

    public SdkConfig copy() {
        final SdkConfig config = new SdkConfig();
        config.appKey = this.appKey;
        config.appSecret = this.appSecret;
        return config;
    }
}
