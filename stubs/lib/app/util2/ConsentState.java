// Stand-in for the consent SDK's (UMP) consent state holder: OfflineStore only names the type.
package app.util2;

public final class ConsentState {
}
