// Stand-in for Play services' ConnectionResult: only what BackgroundTask (id 8) names.
package status;

public class ConnectionStatus {
    public ConnectionStatus(int statusCode) {
    }
}
