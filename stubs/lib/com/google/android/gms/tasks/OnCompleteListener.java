// Stand-in for Play services' OnCompleteListener: only what BackgroundTask (default id) names.
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    void onComplete();
}
