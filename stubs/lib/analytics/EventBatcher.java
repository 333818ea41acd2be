// Stand-in for Firebase measurement's event batcher: only what BackgroundTask (id 26) names.
package analytics;

public class EventBatcher {
    public EventBatcher(UploadService service) {
    }

    public void initialize() {
    }
}
