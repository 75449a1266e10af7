/*
 * Accepts navigator steps with location and slider position, reports errors by resource id, and
 * exposes a HintState flow.
 */
package unnamed;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

public interface ListingActions {

    void updateItems(List<NavigatorStep> steps, LocationState state, Integer sliderPosition);
    void reportError(int errorResId);
    public Flow<HintState> getState();

}
