package unnamed;

import dagger.android.AndroidInjector;

/**
 * Listener for AddCommentSearchFragment. Its factory produces stores for the same fragment type.
 */
public interface ItemStore2 extends AndroidInjector<AddCommentSearchFragment> {

    public interface ItemStoreFactory extends StoreFactory<AddCommentSearchFragment> {}
}
