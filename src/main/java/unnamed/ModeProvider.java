/*
 * Exposes two boolean states, ready and active, as snapshots and as flows.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

public interface ModeProvider {

   boolean isReady();

   boolean isActive();

   Flow<Boolean> observeReady();

   Flow<Boolean> observeActive();
}
