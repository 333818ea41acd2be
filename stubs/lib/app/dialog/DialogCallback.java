// Stand-in for the AndroidX appcompat dialog that AlertController.ButtonHandler holds: only what DispatchRunnable
// (kind 1) and MessageHandler (kind 4) name.
package app.dialog;

public class DialogCallback {
    public static void dispatch(DialogCallback callback) {
    }
}
