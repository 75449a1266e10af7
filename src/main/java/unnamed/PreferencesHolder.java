/*
 * Exposes preferences, settings and an observable enabled flag as a StateFlow.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

public interface PreferencesHolder {
    AppContainer getPreferences();
    StateFlow<Boolean> observeEnabled();
    EventSink getSettings();
}
