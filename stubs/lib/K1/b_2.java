// Stand-in for Firebase's Component (obfuscated K1.b_2): its provided types (a), dependencies (b) and kind (d).
package K1;

import java.util.HashSet;
import java.util.Set;

public class b_2 {
    public final Set a = new HashSet();
    public final Set b = new HashSet();
    public int d;
}
