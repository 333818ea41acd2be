// Stand-in for Play services' OnFailureListener: FenreriaUtils only names the type.
package com.google.android.gms.tasks;

public interface OnFailureListener {
}
