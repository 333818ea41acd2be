// Stand-in for Firebase measurement's data source: BackgroundTask (id 26) only names the type.
package analytics;

public class DataSource {
}
