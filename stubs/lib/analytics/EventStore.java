// Stand-in for Firebase measurement's event database (zzam): only what BackgroundTask (id 26) names.
package analytics;

public class EventStore {
    public EventStore(UploadService service) {
    }

    public void initialize() {
    }

    public void prepare() {
    }
}
