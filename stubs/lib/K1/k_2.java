// Stand-in for Firebase's Dependency (obfuscated K1.k_2): the type (a), its kind (b) and injection (c).
package K1;

public class k_2 {
    public Class a;
    public int b;
    public int c;
}
