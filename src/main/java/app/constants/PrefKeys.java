/*
 * Keys shared by every reader and writer of the game's preferences; renaming one strands the
 * values already saved under the old name.
 */
package app.constants;

/** Names of the game's preferences file, its keys, and the file that keeps the device id. */
public abstract class PrefKeys {
    public static final String PREFS_NAME = "gartetec";
    public static final String SOUND_KEY = "sound";
    public static final String PREF_INFO_DONE = "info_done";
    public static final String KEY_STORED_INDEX = "stored_index";
    /** The user id that the login report gives. */
    public static final String KEY_STORED_VALUE = "user_id";
    /** The highest level that the server serves, from the login report. */
    public static final String KEY_STORED_LIMIT = "level_limit";
    /** The device id, also kept in DATA_FILE_NAME. */
    public static final String KEY_STORED_DATA = "device_id";
    /**
     * Names a separate file rather than a preference key, so it is not read through PREFS_NAME.
     */
    public static final String DATA_FILE_NAME = "device.dat";
    public static final String KEY_LAST_TIMESTAMP = "last_timestamp";
}
