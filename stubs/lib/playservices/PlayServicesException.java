// Stand-in for Google Play services' GooglePlayServicesNotAvailableException: only caught by OfflineStore.
package playservices;

public class PlayServicesException extends RuntimeException {
}
