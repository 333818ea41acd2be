// Stand-in for RxJava 2's ExceptionHelper (obfuscated s2.c_2): a is the TERMINATED marker.
package s2;

import app.util.exceptions.TerminalException;

public final class c_2 {
    public static final TerminalException a = new TerminalException();
}
