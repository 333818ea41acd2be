// Stand-in for Play services' OnSuccessListener: FenreriaUtils only names the type.
package com.google.android.gms.tasks;

public interface OnSuccessListener {
}
