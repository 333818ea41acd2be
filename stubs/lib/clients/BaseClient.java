// Stand-in for Play services' GmsClient (BaseGmsClient): only what AssetCache (kind 12) and MultiRoleHandler name.
package clients;

public class BaseClient {
    public Object getService() {
        return null;
    }
}
