// Stand-in for Firebase measurement's network helper: only what BackgroundTask (id 26) names.
package analytics;

public class NetworkHelper {
    public NetworkHelper(UploadService service) {
    }
}
