package unnamed;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Adds access to a spoof alert state holder to a clearable task source.
 */
public interface TaskProvider extends Clearable, TaskSource {

    StateFlow<SpoofAlertState> getProvider();
}
