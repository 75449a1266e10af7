/*
 * Holds loading, enabled, visible and selected-policy values for a dark mode setting, each written
 * through its setter and read as a StateFlow.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;
import org.zenvevex.core.domain.repository.entity.DarkModeUpdatePolicy;

public interface DarkModeSettingsState {


    StateFlow<Boolean> getLoadingFlow();

    StateFlow<Boolean> getEnabledFlow();

    /**
     * Each setter has a StateFlow getter for observing that value.
     */
    void setLoading(boolean enabled);

    StateFlow<Boolean> getVisibleFlow();

    void setEnabled(boolean enabled);

    void setVisible(boolean enabled);

    void setSelectedItem(DarkModeUpdatePolicy restorationItem);

    StateFlow<DarkModeUpdatePolicy> getSelectedItemFlow();

}
