// Stand-in for the consent SDK's (UMP) factory interface: a ValueProvider under another name.
package app.util2;

public interface ViewPropertyAccess extends ValueProvider {
}
