package app.handle;

/** A request in flight that its owner can cancel (held in L_2.a). */
public interface AdapterHandle {
    void cancel();
}
