/*
 * Builds BusinessViewModel from the repository, preferences and hint source given to the
 * constructor, so every instance gets the same three objects. The two overloads that take creation
 * extras pass this factory, the class and the extras to ViewModelFactories helpers, while
 * create(Class) does the construction itself.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

public final class BusinessViewModelFactory implements ViewModelProvider.Factory {
    public final BusinessRepository repository;
    public final BusinessPreferences preferences;
    public final HintSource dispatcher;

    public BusinessViewModelFactory(
            BusinessRepository repository,
            BusinessPreferences preferences,
            HintSource dispatcher
    ) {
        this.repository = repository;
        this.preferences = preferences;
        this.dispatcher = dispatcher;
    }

    @Override
    public androidx.lifecycle.ViewModel a(
            Identifiable modelClass,
            CreationExtras creationExtras
    ) {
        // Hands the whole request, with this factory, to createWithKey rather than building
        // anything here.
        return ViewModelFactories.createWithKey(this, modelClass, creationExtras);
    }

    @Override
    public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
        // True for BusinessViewModel or any supertype of it, which is what makes the unchecked
        // cast to T hold.
        if (modelClass.isAssignableFrom(BusinessViewModel.class)) {
            return (T) new BusinessViewModel(
                    repository,
                    preferences,
                    dispatcher
            );
        }
        // Classes that fail the check are reported through ArgumentChecks.fail with the same
        // message the comments factory uses.
        ArgumentChecks.fail("Unknown ViewModel class");
        return null;
    }

    @Override
    public androidx.lifecycle.ViewModel c(
            Class modelClass,
            CreationExtras creationExtras
    ) {
        // Same delegation as above, but to createWithExtras with a raw Class argument.
        return ViewModelFactories.createWithExtras(this, modelClass, creationExtras);
    }
}
