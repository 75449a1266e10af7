package unnamed;

import dagger.android.AndroidInjector;

/**
 * A AndroidInjector for FeedItemResult, with a listener type bound to the same result type.
 */
public interface ItemLoader extends AndroidInjector<FeedItemResult> {

    interface ItemLoaderListener extends AndroidInjector.Factory<FeedItemResult> {
    }

}
