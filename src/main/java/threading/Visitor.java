package threading;

import app.util2.ConsentFormHolder;

/**
 * Single-method callback that receives a ConsentFormHolder to act on.
 */
public interface Visitor {
    void accept(ConsentFormHolder holder);
}
