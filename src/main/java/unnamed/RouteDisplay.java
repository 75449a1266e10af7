package unnamed;

import java.util.List;

/**
 * A route view that also exposes speed updates through getUiStateFlow.
 */
public interface RouteDisplay extends Clearable, RouteViewContract {

    ValueHolder<SpeedUpdate> getUiStateFlow();
    void updateValue(int index, double value);
    void setItems(List<NavigatorStep> steps);
    void setProgress(float progress);
}
