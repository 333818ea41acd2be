// Stand-in for Firebase measurement's upload times store: only what BackgroundTask (id 26) names.
package analytics;

public class UploadTimes {
    public LongPref firstOpen = new LongPref();

    public UploadTimes(UploadService service) {
    }

    public void initialize() {
    }
}
