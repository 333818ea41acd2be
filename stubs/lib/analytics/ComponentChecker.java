// Stand-in for Firebase measurement's component checker: only what BackgroundTask (id 26) names.
package analytics;

public class ComponentChecker {
    public ComponentChecker(UploadService service, int kind) {
    }

    public void initialize() {
    }
}
