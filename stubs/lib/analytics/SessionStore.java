// Stand-in for Firebase measurement's session store: only what BackgroundTask (id 26) names.
package analytics;

public class SessionStore {
    public SessionStore(UploadService service) {
    }

    public void initialize() {
    }
}
