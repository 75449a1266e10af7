package unnamed;

/**
 * Exposes the preferences, an observable enabled flag, and the sink for settings events.
 */
public interface PreferencesHolder {
    AppContainer getPreferences();
    ValueHolder<Boolean> observeEnabled();
    EventSink getSettings();
}
