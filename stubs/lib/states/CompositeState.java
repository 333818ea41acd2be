// Stand-in for a Play services SafeParcelable: only the constructor that ParcelCreator calls.
package states;

import clicks.ClickInfo;
import views.ViewInfo;

public class CompositeState {
    public CompositeState(int version, ClickInfo click, ViewInfo view) {
    }
}
