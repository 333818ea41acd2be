/*
 * Every constant is a UTF-8 byte array built once at class load, and callers turn it back into
 * text or copy it through ConstantResolver before use. Several entries repeat the same server base
 * under different names, each paired with the path its caller appends. The three swapped addresses
 * are unusable until the callers' swap has run.
 */
package app.constants;

import java.nio.charset.StandardCharsets;

/**
 * The game's addresses, request field names and texts, as the bytes that the callers read through
 * ConstantResolver. Addresses name the game server's host, gartetec.localhost. The three that the
 * callers un-swap before use (encodedHttpsUrl, encodedInfoUrl, encodedUrl) are stored as the bytes
 * that the callers' swap turns into the address.
 */
public abstract class AppConstants {
    /**
     * UTF-8 is fixed so the bytes match ConstantResolver.decode, which reads them back with the
     * same charset; any other charset would garble the accented texts.
     */
    private static byte[] bytes(String value) {
        return value.getBytes(StandardCharsets.UTF_8);
    }

    // The game server's addresses: a base and a path, joined by the callers.
    /** Splash's version request and UserInfo's page. */
    public static final byte[] urlPartA = bytes("http://gartetec.localhost/game/");
    /**
     * A path, not a full address: the caller appends it to urlPartA, which must keep its trailing
     * slash or the two run together.
     */
    public static final byte[] urlPartB = bytes("version");
    /**
     * Also appended to urlPartA, giving UserInfo's page.
     */
    public static final byte[] urlPartC = bytes("userinfo");
    /** The login report (ReportManager). */
    public static final byte[] loginPath = bytes("login");
    /** The menu's ruby refresh (MenuTask). */
    public static final byte[] saltA = bytes("http://gartetec.localhost/game/");
    /**
     * Despite its name, a path rather than a salt; appended to saltA it forms the ruby refresh's
     * address.
     */
    public static final byte[] saltB = bytes("user");
    /** The win report and the hint purchase. */
    public static final byte[] apiBase = bytes("http://gartetec.localhost/game/");
    /**
     * Appended to apiBase for the win report; hintPurchasePath below uses the same base.
     */
    public static final byte[] levelCompletePath = bytes("level_complete");
    public static final byte[] hintPurchasePath = bytes("hint");
    /** PriroRa's offer list and installed report. */
    public static final byte[] hashPartA = bytes("http://gartetec.localhost/game/");
    public static final byte[] hashPartB = bytes("offers");
    public static final byte[] hashPartC = bytes("installed");
    /** PriroRa's reward claim. */
    public static final byte[] HASH_KEY_PART_A = bytes("http://gartetec.localhost/game/");
    /**
     * Like its partner, a path rather than a key; together they form the reward claim's address.
     */
    public static final byte[] HASH_KEY_PART_B = bytes("reward");
    /** Level files past 100 (DownloadTask). */
    public static final byte[] urlStart = bytes("http://gartetec.localhost/game/");
    public static final byte[] urlEnd = bytes("level");
    /** Splash's https probe: https://gartetec.localhost/game/ping once un-swapped. */
    public static final byte[] encodedHttpsUrl = bytes("ogaphms///rteiec.ghctlso/tgta:eaptnl");
    /** Splash's IP-info lookup: http://gartetec.localhost/game/ipinfo once un-swapped. */
    public static final byte[] encodedInfoUrl = bytes("calpoetggitetic.lfhath:s//atm//rpenoo");
    /** MoreApps' page: http://gartetec.localhost/game/moreapps once un-swapped. */
    public static final byte[] encodedUrl = bytes("amhps//gaotetec.lpchlto:t/gate/mrreaops");

    // Request field names and reply keys.
    public static final byte[] rubyKey = bytes("ruby");
    public static final byte[] levelKey = bytes("level");
    /**
     * Like rubyKey and levelKey, a field name that is read as text through
     * ConstantResolver.decode.
     */
    public static final byte[] quantityKey = bytes("quantity");
    /** The package name's key in PriroRa's offer list. */
    public static final byte[] packageField = bytes("package");
    /** The status key of the reward claim's reply. */
    public static final byte[] statusField = bytes("result");
    /** The claimed package's field in the reward claim. */
    public static final byte[] SECRET_BYTES = bytes("package");
    /** The int extra that MainMenu gives UserInfo. */
    public static final byte[] extraKey = bytes("extra");

    // Texts.
    public static final byte[] UPDATE_MESSAGE = bytes("\u0110\u00e3 c\u00f3 phi\u00ean b\u1ea3n m\u1edbi. H\u00e3y c\u1eadp nh\u1eadt \u0111\u1ec3 ch\u01a1i ti\u1ebfp.");
    /** The store id that the update dialog opens. */
    public static final byte[] storeUrlEncoded = bytes("vn.galsario.gartetec");
    /** The rewarded-video dialog: its button when no ad came, the message and button once one is ready. */
    public static final byte[] closeLabel = bytes("\u0110\u00f3ng");
    /**
     * Starts with a newline so it can be appended right after the dialog's own message line.
     */
    public static final byte[] messageSuffix = bytes("\nXem h\u1ebft video \u0111\u1ec3 nh\u1eadn th\u01b0\u1edfng.");
    /**
     * Holds a placeholder that the caller fills in before the label is shown.
     */
    public static final byte[] rewardLabel = bytes("Nh\u1eadn %s2 Ruby");

    // Google Mobile Ads: Google's published test units and test application id.
    /** MainPlaying's interstitial unit. */
    public static final byte[] encodedKey = bytes("ca-app-pub-3940256099942544/1033173712");
    /** Win's banner unit. */
    public static final byte[] bannerUnitId = bytes("ca-app-pub-3940256099942544/6300978111");
    /** The ruby dialog's rewarded unit (GoogleRewardedAd). */
    public static final byte[] rewardedUnitId = bytes("ca-app-pub-3940256099942544/5224354917");
    /** The application id that Splash writes into the app's meta-data under metaDataKey. */
    public static final byte[] encodedMetaKey = bytes("ca-app-pub-3940256099942544~3347511713");
    /**
     * A plain String, unlike its neighbours, because Google Mobile Ads looks up this exact
     * meta-data name to find the application id.
     */
    public static final String metaDataKey = "com.google.android.gms.ads.APPLICATION_ID";
}
