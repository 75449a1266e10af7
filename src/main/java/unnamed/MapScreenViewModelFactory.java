/*
 * Dagger factory that builds a MapScreenViewModel from a provided MapScreenState2.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MapScreenViewModelFactory implements Factory<MapScreenViewModel> {
    public final Provider<MapScreenState2> state;

    public MapScreenViewModelFactory(Provider<MapScreenState2> state) {
        this.state = state;
    }

    public static MapScreenViewModelFactory create(Provider<MapScreenState2> state) {
        return new MapScreenViewModelFactory(state);
    }

    public static MapScreenViewModel newInstance(MapScreenState2 state) {
        return new MapScreenViewModel(state);
    }

    @Override
    public MapScreenViewModel get() {
        // Calls the provider on every get(), so each view model receives whatever instance the
        // provider returns at that moment. newInstance allows construction without a provider.
        return newInstance(state.get());
    }
}
