// Stand-in for Play services' OnCompleteListener: only what BackgroundTask (default id) names.
package locking;

public interface CompletionListener {
    void onComplete();
}
