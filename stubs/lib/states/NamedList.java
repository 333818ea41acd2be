// Stand-in for a Play services SafeParcelable (a named string list): only the constructor that ParcelCreator calls.
package states;

import java.util.ArrayList;

public class NamedList {
    public NamedList(String name, ArrayList values) {
    }
}
