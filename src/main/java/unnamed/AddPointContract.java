/*
 * Dagger AndroidInjector contract for AddPointActivity, with a nested factory type that adds
 * nothing to the base factory.
 */
package unnamed;

import org.zenvevex.belrotro.addpoint.ui.main.AddPointActivity;
import dagger.android.AndroidInjector;

public interface AddPointContract extends AndroidInjector<AddPointActivity> {

    interface Factory extends AndroidInjector.Factory<AddPointActivity> {
        // Marker with nothing to add.

    }
}
