package unnamed;

import org.zenvevex.core.domain.repository.entity.DarkModeUpdatePolicy;

public interface SettingsState2 {


    ValueHolder<Boolean> getLoadingFlow();

    ValueHolder<Boolean> getEnabledFlow();

    /**
     * Each setter has a ValueHolder getter for observing that value.
     */
    void setLoading(boolean enabled);

    ValueHolder<Boolean> getVisibleFlow();

    void setEnabled(boolean enabled);

    void setVisible(boolean enabled);

    void setSelectedItem(DarkModeUpdatePolicy restorationItem);

    ValueHolder<DarkModeUpdatePolicy> getSelectedItemFlow();

}
