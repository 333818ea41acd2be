// Stand-in for Play services' OnFailureListener: FenreriaUtils only names the type.
package tasks;

public interface FailureCallback {
}
