// Stand-in for Firebase's ComponentGraph key (obfuscated K1.j_2): a type and whether it is a set.
package K1;

import java.util.Objects;

public class j_2 {
    public final Class type;
    public final boolean set;

    public j_2(Class type, boolean set) {
        this.type = type;
        this.set = set;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof j_2 && ((j_2) other).type == type && ((j_2) other).set == set;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, set);
    }
}
