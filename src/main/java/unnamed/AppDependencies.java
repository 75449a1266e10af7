package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * App-wide state that the main screen reads besides its own repositories.
 */
public interface AppDependencies {
    /**
     * Whether a usable location is at hand, and if not, why; a new value on each change.
     */
    Flow<LocationStatus> getLocationStatusFlow();
}
