// Stand-in for Play services' OnSuccessListener: FenreriaUtils only names the type.
package tasks;

public interface SuccessCallback {
}
