// Stand-in for Play services' DefaultClock: BackgroundTask (id 26) only names the type.
package clock;

public class SystemClockWrapper {
}
