// Stand-in for an AndroidX appcompat dialog helper: only what DispatchRunnable (kind 1) names.
package app.dialog;

public class DialogCallback {
    public static void dispatch(DialogCallback callback) {
    }
}
