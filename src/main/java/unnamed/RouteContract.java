package unnamed;

import dagger.android.AndroidInjector;

/**
 * Binds AndroidInjector to ProfileBottomSheetFragment. Neither this interface nor Listener declares
 * members of its own.
 */
public interface RouteContract extends AndroidInjector<ProfileBottomSheetFragment> {
    
    interface Listener extends AndroidInjector.Factory<ProfileBottomSheetFragment> {
    }
}
