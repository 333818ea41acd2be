// Stand-in for Firebase measurement's config holder: only what BackgroundTask (id 26) names.
package analytics;

public class ConfigHolder {
    public DataSource source;
}
