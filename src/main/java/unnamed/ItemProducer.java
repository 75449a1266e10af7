/*
 * Dagger injector for Item, with a nested factory interface that creates such injectors.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface ItemProducer extends AndroidInjector<Item> {
    public interface ItemCallback extends AndroidInjector.Factory<Item> {
    }
}
