// Stand-in for Play services' sign-in result task: only what BackgroundTask (id 8) names.
package apiclient;

import com.google.android.gms.common.ConnectionResult;

public class SignInTask {
    public Callback callback;

    /** Stand-in for the connection callback that receives the result. */
    public static class Callback {
        public void deliver(ConnectionResult status) {
        }
    }
}
