// Stand-in for Play services' AppSet storage failure.
package app.ads.bridge;

public final class AppSetException extends Exception {
    public AppSetException(String message) {
        super(message);
    }
}
