/*
 * Dagger Android injector for LayerSelectionFragment, with a nested factory interface producing
 * it.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface LayerSelectionListenerContract extends AndroidInjector<LayerSelectionFragment> {

    public interface Callback extends AndroidInjector.Factory<LayerSelectionFragment> {

    }

}
