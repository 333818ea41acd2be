// Stand-in for the dialog that AndroidX appcompat's AlertController.ButtonHandler holds: only what MessageHandler (kind 4) names.
package dialog;

public class DialogCallback {
}
