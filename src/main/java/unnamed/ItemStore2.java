package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injector for AddCommentSearchFragment. Its factory produces injectors for the same fragment type.
 */
public interface ItemStore2 extends AndroidInjector<AddCommentSearchFragment> {

    public interface ItemStoreFactory extends AndroidInjector.Factory<AddCommentSearchFragment> {}
}
