// Stand-in for Play services' RemoteCall (accept(client, completion source)): the member MultiRoleHandler implements.
package app.signals;

public interface WorkCallback {
    void transactService(Object client, Object completionSource);
}
