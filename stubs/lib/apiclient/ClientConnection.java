// Stand-in for Play services' GoogleApiManager client connection (zabq): only what BackgroundTask (ids 6, 7) names.
package apiclient;

import threading.ApiClient;

public class ClientConnection {
    public ApiClient client;

    public void process() {
    }
}
