package unnamed;

import dagger.android.AndroidInjector;

/**
 * Injector for AddCommentSearchFragment. Its factory produces injectors for the same fragment type.
 */
public interface AddCommentSearchFragmentInjector extends AndroidInjector<AddCommentSearchFragment> {

    public interface Factory extends AndroidInjector.Factory<AddCommentSearchFragment> {}
}
