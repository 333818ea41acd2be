// Stand-in for Play services' OnCanceledListener: FenreriaUtils only names the type.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
}
