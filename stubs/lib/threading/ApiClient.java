// Stand-in for Play services' Api.Client: only what BackgroundTask (id 7) names.
package threading;

public class ApiClient {
    public void disconnect(String reason) {
    }
}
