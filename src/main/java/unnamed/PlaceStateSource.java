/*
 * Clearable switch controller that streams BatterySaverUiState values and integer counts as flows.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface PlaceStateSource extends Clearable, SwitchController {
    Flow<BatterySaverUiState> getPlaceStates();

    Flow<Integer> getCounts();
}
