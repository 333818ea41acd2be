// Stand-in for Play services' GmsClient (BaseGmsClient): only what AssetCache (kind 12) names.
package clients;

public class BaseClient {
    public Object getService() {
        return null;
    }
}
