/*
 * Exposes one Flow of LocationState2 values for collectors.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface FlowSource2 {
    Flow<LocationState2> getStateFlow();
}
