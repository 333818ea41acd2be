// Stand-in for Firebase's ComponentGraph node (obfuscated K1.i_2): its component, dependencies and dependents.
package K1;

import java.util.HashSet;

public class i_2 {
    public final b_2 a;
    public final HashSet b = new HashSet();
    public final HashSet c = new HashSet();

    public i_2(b_2 component) {
        this.a = component;
    }
}
