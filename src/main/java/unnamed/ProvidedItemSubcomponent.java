package unnamed;

import dagger.android.AndroidInjector;

/**
 * AndroidInjector fixed to ProvidedItem. The builder is the matching StoreFactory.
 */
public interface ProvidedItemSubcomponent extends AndroidInjector<ProvidedItem> {

    public interface ItemProviderBuilder extends AndroidInjector.Factory<ProvidedItem>{}

}
