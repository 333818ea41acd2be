// Stand-in for Glide's LifecycleListener-like release callback: only what FenreriaUtils names.
package support;

public interface LifecycleListener {
    void onRelease();
}
