// Stand-in for an RxJava 2 scheduler getter (obfuscated V0.a_2): a() gives the io() scheduler.
package V0;

public final class a_2 {
    public static f2.i_2 a() {
        return u2.f_2.c;
    }
}
