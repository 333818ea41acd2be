// Stand-in for Play services app set's IAppSetIdCallback binder stub: only what AssetCache (kind 12) names.
package binders;

import android.os.Binder;

public class AppSetCallback extends Binder {
    public AppSetCallback(Object completionSource) {
    }
}
