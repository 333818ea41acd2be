/*
 * Lets an owner stop a request without knowing how it runs.
 */
package app.handle;

/** A request in flight that its owner can cancel (held in HttpFetcher.state). */
public interface AdapterHandle {
    void cancel();
}
