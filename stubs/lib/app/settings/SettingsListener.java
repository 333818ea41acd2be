// Stand-in for the consent SDK's (UMP) retry listener: the member MultiRoleHandler implements.
package app.settings;

public interface SettingsListener {
    void resetReadyFlag();
}
