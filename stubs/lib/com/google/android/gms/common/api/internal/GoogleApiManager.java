// Stand-in for Play services' GoogleApiManager: BackgroundTask only names the type in a constructor.
package com.google.android.gms.common.api.internal;

public class GoogleApiManager {
}
