package unnamed;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Holds a callback, exposes the enabled value as a state flow, and sets it.
 */
public interface SwitchController {
    void setCallback(OrientationEvents callback);

    StateFlow<Boolean> enabledFlow();

    void setEnabled(boolean enabled);
}
