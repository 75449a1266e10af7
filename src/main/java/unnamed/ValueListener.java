package unnamed;

import dagger.android.AndroidInjector;

/**
 * Binds AndroidInjector to MapBottomSheetFragment and adds no members of its own.
 */
public interface ValueListener extends AndroidInjector<MapBottomSheetFragment> {

    public interface ListenerHolder extends AndroidInjector.Factory<MapBottomSheetFragment> {
    }
}
