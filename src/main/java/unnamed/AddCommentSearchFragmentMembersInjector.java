/*
 * Copies the supplied photo view model factory into the fragment's viewModelFactory field.
 */
package unnamed;

public final class AddCommentSearchFragmentMembersInjector {

    public static void injectViewModelFactory(AddCommentSearchFragment instance, PhotoViewModelFactory viewModelFactory) {

        instance.viewModelFactory = viewModelFactory;
    }
}
