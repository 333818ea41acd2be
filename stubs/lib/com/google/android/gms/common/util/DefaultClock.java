// Stand-in for Play services' DefaultClock: BackgroundTask (id 26) only names the type.
package com.google.android.gms.common.util;

public class DefaultClock {
}
