// Stand-in for Firebase measurement's upload runner: only what BackgroundTask (ids 24, 26) names.
package analytics;

public class UploadRunner {
    public final UploadService service;

    public UploadRunner(UploadService service) {
        this.service = service;
    }
}
