/*
 * Contract for a route view. It exposes speed UI state as a StateFlow and accepts indexed value
 * updates, the list of navigator steps and a float progress.
 */
package unnamed;

import java.util.List;
import kotlinx.coroutines.flow.StateFlow;

public interface RouteDisplay extends Clearable, RouteViewContract {

    StateFlow<SpeedUpdate> getUiStateFlow();
    void updateValue(int index, double value);
    void setItems(List<NavigatorStep> steps);
    void setProgress(float progress);
}
