// Stand-in for the consent SDK's (UMP) consent request body: only the fields OfflineStore sets.
package app.util2;

import java.util.List;

public final class ConsentRequestData {
    public String appId;
    public String adId;
    public List debugFeatures;
    public Object storedInfo;
    public Boolean underAgeTag;
    public String languageTag;
    public Object deviceInfo;
    public Object screenInfo;
    public Object appInfo;
    public SdkVersionInfo sdkInfo;
}
