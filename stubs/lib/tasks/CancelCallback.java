// Stand-in for Play services' OnCanceledListener: FenreriaUtils only names the type.
package tasks;

public interface CancelCallback {
}
