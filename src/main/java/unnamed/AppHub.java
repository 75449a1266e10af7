package unnamed;

/**
 * Implemented by the application: one object, AppModules, served under each of the app-wide
 * settings, storage, session and component interfaces that screens and initializers ask for.
 */
public interface AppHub {
    Settings2 getSettings();

    SettingsSource getSettingsProvider();

    StorageProvider getStorageProvider();

    ComponentProvider getComponentProvider();

    PreferencesSource getPreferencesSource();

    SessionProvider getSessionProvider();

    AppModules getAppModules();
}
