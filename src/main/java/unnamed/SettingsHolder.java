package unnamed;

/**
 * Declares a readable and writable AppSettings value as a getter and setter pair.
 */
public interface SettingsHolder {
    AppSettings getSettings();

    void setSettings(AppSettings value);
}
