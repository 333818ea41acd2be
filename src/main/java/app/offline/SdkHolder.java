package app.offline;

public abstract class SdkHolder {
    /**
     * The one shared instance. FenreRiaSdk.initialize sets it up under the class lock.
     */
    public static final FenreRiaSdk sdk = new FenreRiaSdk();
}
