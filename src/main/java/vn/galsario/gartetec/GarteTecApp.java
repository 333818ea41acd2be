package vn.galsario.gartetec;

import settings.SdkDefaults;

import app.gartetec.ui.NoOpTrigger;

import android.app.Application;

import app.offline.SdkConfig;
import app.offline.SdkInitializer;

/**
 * Application entry point — initializes the SDK at process start.
 */
public class GarteTecApp extends Application {

    @Override
    public final void onCreate() {
        // Runs once per process before any activity starts, so the SDK is initialized ahead of the
        // first screen.
        super.onCreate();

        SdkConfig config = new SdkConfig();
        config.setAppKey(SdkDefaults.appKey());
        config.setAppSecret(SdkDefaults.appSecret());

        // Both setters must run before copy(), whose result is what initialize receives.
        SdkInitializer.initialize(this, config.copy(), new NoOpTrigger());
    }
}
