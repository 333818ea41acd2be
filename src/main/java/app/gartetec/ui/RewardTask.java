package app.gartetec.ui;

import android.content.Intent;
import android.widget.Toast;

import vn.galsario.gartetec.PriroRa;

/** Kind 0 shows the ruby reward toast, any other kind launches the app with package {@code value}. */
public final class RewardTask implements Runnable {
    public final int kind;
    public final PriroRa priroRa;
    public final String value;

    public RewardTask(PriroRa priroRa, String value, int kind) {
        this.kind = kind;
        this.priroRa = priroRa;
        this.value = value;
    }

    @Override
    public void run() {
        PriroRa earn = priroRa;
        switch (kind) {
            case 0:
                // value is inserted as given, so the caller supplies the amount already formatted.
                Toast.makeText(earn.appContext, "Bạn vừa được cộng " + value + " Ruby.", Toast.LENGTH_SHORT).show();
                break;
            default:
                // getLaunchIntentForPackage returns null for a package that is missing or has no
                // launcher entry, and then nothing is started.
                Intent launchIntent = earn.getPackageManager().getLaunchIntentForPackage(value);
                if (launchIntent != null) {
                    earn.startActivity(launchIntent);
                }
                break;
        }
    }
}
