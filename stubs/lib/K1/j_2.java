// Stand-in for Firebase's ComponentGraph key (obfuscated K1.j_2): only the constructor that CompatUtils calls.
package K1;

public class j_2 {
    public j_2(Class type, boolean set) {
    }
}
