// Stand-in for Firebase's DependencyCycleException (obfuscated K1.l_2).
package K1;

import java.util.List;

public class l_2 extends RuntimeException {
    public l_2(List components) {
        super("Dependency cycle detected: " + components);
    }
}
