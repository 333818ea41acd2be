// Stand-in for Play services' GoogleApiManager client connection (zabq): only what BackgroundTask (ids 6, 7) names.
package apiclient;

import com.google.android.gms.common.api.Api;

public class ClientConnection {
    public Api.Client client;

    public void process() {
    }
}
