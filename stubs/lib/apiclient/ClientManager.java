// Stand-in for Play services' GoogleApiManager: BackgroundTask only names the type in a constructor.
package apiclient;

public class ClientManager {
}
