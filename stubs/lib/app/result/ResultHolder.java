// Stand-in for Play services' TaskCompletionSource holder of a remote call: only the member MultiRoleHandler calls.
package app.result;

public class ResultHolder {
    public interface Completion {
        void complete(Object result);
    }

    public Completion callback;
}
