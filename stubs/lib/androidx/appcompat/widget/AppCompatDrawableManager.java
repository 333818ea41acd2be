// Stand-in for AndroidX appcompat's AppCompatDrawableManager: only the members AppSetHelper uses.
package androidx.appcompat.widget;

public final class AppCompatDrawableManager {
    private static AppCompatDrawableManager INSTANCE;

    public final ResourceManagerInternal mResourceManager = new ResourceManagerInternal();

    public static synchronized AppCompatDrawableManager get() {
        if (INSTANCE == null) {
            INSTANCE = new AppCompatDrawableManager();
        }
        return INSTANCE;
    }
}
