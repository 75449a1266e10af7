package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/* LocationViewModelFactory
 * - Purpose: Creates LocationViewModel instances, passing the session state, tracker, router,
 *   cache registry and repository.
 * - Collaboration Notes: For any other requested class it reports "Unknown ViewModel class"
 *   through Logger7.error and returns null.
 */
public class LocationViewModelFactory implements ViewModelProvider.Factory {
    public final Repository2 repository;
    public final Analytics2 tracker;
    public final OnlineConfigSource router;
    public final CacheRegistry timer;
    /**
     * The cache registry is fetched once, when the factory is constructed.
     */
    public final LoginManager stateProvider;

    public LocationViewModelFactory(Repository2 repository, Analytics2 tracker, OnlineConfigSource router, LoginManager stateProvider) {
        this.repository = repository;
        this.tracker = tracker;
        this.router = router;
        this.timer = CacheRegistry.getInstance();
        this.stateProvider = stateProvider;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // This also matches any supertype of LocationViewModel, so asking for ViewModel itself
        // returns a LocationViewModel.
        if (cls.isAssignableFrom(LocationViewModel.class)) {
            // The session state is read once per creation and passed as a fixed boolean.
            return (T) new LocationViewModel(this.stateProvider.isSessionActive(), this.tracker, this.router, this.timer, this.repository);
        }
        Logger7.error("Unknown ViewModel class");
        return null;
    }
}
