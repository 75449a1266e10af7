/*
 * Declares the Dagger Android injector and its factory for ExitAddCommentDialogFragment.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface ScopedProvider2 extends AndroidInjector<ExitAddCommentDialogFragment> {

    interface Factory extends AndroidInjector.Factory<ExitAddCommentDialogFragment> {
    }
}
