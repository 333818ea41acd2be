package app.handle;

/** A request in flight that its owner can cancel (held in RequestHandle.request). */
public interface AdapterHandle {
    void cancel();
}
