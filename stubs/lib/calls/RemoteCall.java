// Stand-in for Play services' RemoteCall: only what AssetCache names.
package calls;

public interface RemoteCall {
    void execute(Object client, Object completionSource);
}
