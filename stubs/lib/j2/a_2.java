// Stand-in for RxJava 2's Action (obfuscated j2.a_2): the real interface under this name.
package j2;

import io.reactivex.functions.Action;

public interface a_2 extends Action {
    @Override
    void run();
}
