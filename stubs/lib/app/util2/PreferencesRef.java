// Stand-in for the consent SDK's (UMP) reference to one stored value: the preferences file and the key.
package app.util2;

public final class PreferencesRef {
    public final String storeName;
    public final String keyName;

    public PreferencesRef(String storeName, String keyName) {
        this.storeName = storeName;
        this.keyName = keyName;
    }
}
