// Stand-in for Play services' GmsClient: only the member MultiRoleHandler calls.
package app.remote;

public class ServiceClient {
    public Object getService() {
        return null;
    }
}
