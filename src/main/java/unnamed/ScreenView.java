/*
 * Screen contract: takes labels, a span count and a MenuSetting, and exposes UI state as a
 * StateFlow.
 */
package unnamed;

import java.util.List;
import kotlinx.coroutines.flow.StateFlow;

public interface ScreenView extends Clearable, ScreenOwner {

    void setLabels(List<String> labels);

    void setSpanCount(int spanCount);

    void setSetting(MenuSetting setting);

    StateFlow<StreetNameUiState> getUiState();
}
