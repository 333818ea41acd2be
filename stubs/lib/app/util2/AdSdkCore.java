// Stand-in for the consent SDK's (UMP) per-process core, inlined by MainMenu and MenuClickListener: the
// application, the background executor and the providers of the consent information and form loader.
package app.util2;

import android.app.Application;
import android.content.Context;

import app.holder.AdHolder;

import com.google.android.ump.ConsentInformation;

public final class AdSdkCore {
    private static AdSdkCore instance;

    public final Application application;
    public final Object executor;
    public final Object consentInfoProvider;
    public final Object consentManagerProvider;
    /** The stored infos and the loaded form (BackgroundTask id 20). */
    public Object storedInfos;
    public Object formHolder;

    private AdSdkCore(Application application) {
        this.application = application;
        this.executor = TaskExecutor.getInstance();
        this.consentManagerProvider = new Value(new ConsentManager(new AdHolder(application, 19), MainThreadHandler.handler));
        this.consentInfoProvider = new Value(new ConsentInformation(this));
    }

    public static synchronized AdSdkCore getInstance(Context context) {
        if (instance == null) {
            instance = new AdSdkCore((Application) context.getApplicationContext());
        }
        return instance;
    }

    ConsentManager consentManager() {
        return (ConsentManager) ((Value) consentManagerProvider).get();
    }
}
