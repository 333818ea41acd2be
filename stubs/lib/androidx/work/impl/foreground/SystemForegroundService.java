// Stand-in for AndroidX WorkManager's SystemForegroundService: only what app.gartetec.ui.NotificationStarter (mode 1) names.
package androidx.work.impl.foreground;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SystemForegroundService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
