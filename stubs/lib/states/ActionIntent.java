// Stand-in for a Play services SafeParcelable (an intent with two codes): only the constructor that ParcelCreator calls.
package states;

import android.content.Intent;

public class ActionIntent {
    public ActionIntent(int first, int second, Intent intent) {
    }
}
