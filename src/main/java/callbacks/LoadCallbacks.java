package callbacks;

/** Callbacks that an ad asset load may carry (AdLoadContext); the SDK's loads pass none. */
public interface LoadCallbacks {
}
