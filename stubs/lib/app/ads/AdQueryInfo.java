// Stand-in for Google Mobile Ads' internal ad query info (held by zzs): only what app.ads.DownloadTask (type 0) names.
package app.ads;

public class AdQueryInfo {
    public Object query;
    public Object publisherId;
    public Object appVersion;
    public Object extraParams;
}
