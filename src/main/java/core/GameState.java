/*
 * The class is abstract and has only static members, so it is never instantiated and code reads
 * and writes the fields directly. Each default holds until a screen, Splash or a server reply
 * overwrites it.
 */
package core;

/**
 * The game's state for the whole process, shared by the screens: the level being played, the
 * rubies, the sound setting, the screen size, what the server's replies set (update, push, ad
 * flags, the toast) and what Splash keeps from the stored values.
 */
public abstract class GameState {
    // Play
    public static int currentLevel = 1;
    /**
     * The ruby total; the Google rewarded ad adds 50 to it and the ruby text displays it.
     */
    public static int ruby = 0;
    public static boolean soundEnabled = true;
    /**
     * Zero until a screen stores the display size, so these are meaningful only after that.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    // Requests go out as http when the https probe fails.
    public static boolean forceHttp = false;

    // Set by the version reply; read by MainMenu and Splash.
    public static String latestVersion = "";
    /**
     * Empty until the version reply supplies text.
     */
    public static String updateMessage = "";
    public static boolean forceUpdate = false;
    public static String pushMessage = "";
    public static String toastMessage = "";
    public static boolean showPriroRaAnimation = true;
    /** The store page's id, read from AppConstants on first use. */
    public static String storeUrl = "";

    // Ad flags, set by the version reply.
    public static boolean bannerAdEnabled = true;
    public static int interstitialMode = 1;
    public static boolean interstitialTurn = false;
    public static boolean showInterstitial = false;
    public static boolean interactiveAdEnabled = true;
    public static boolean adsDisabled = false;
    public static boolean adsEnabled = true;
    public static boolean interstitialEnabled = true;
    /** The ruby dialog's rewarded video: 1 the SDK's own, otherwise Google's. */
    public static int rewardMode = 0;

    // Splash: the stored user id, index and level limit, the device id and the login report.
    public static String cachedInfo = "";
    /**
     * The defaults 1 and 100 stand until Splash loads the stored values.
     */
    public static int storedIndex = 1;
    public static int storedLimit = 100;
    public static String deviceId = "";
    public static boolean loginSent = false;
    public static String expectedValue = "";
    public static String userCode = "";
}
