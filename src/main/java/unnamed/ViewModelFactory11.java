package unnamed;

import androidx.lifecycle.ViewModelProvider;

/**
 * Factory that creates {@link PagedViewModel} instances from the given dependencies.
 */
public class ViewModelFactory11 implements ViewModelProvider.Factory {

    public final PagedDataSource dependencies;

    public ViewModelFactory11(PagedDataSource dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public BaseViewModel create(Identifiable3 identifiable, CreationExtras extras) {
        return FactoryDefaults.create(this, identifiable, extras);
    }

    @Override
    public <T extends BaseViewModel> T create(Class<T> modelClass) {
        // Also accepts any supertype of PagedViewModel, because the check runs from the requested
        // class toward PagedViewModel.
        if (modelClass.isAssignableFrom(PagedViewModel.class)) {
            return (T) new PagedViewModel(this.dependencies);
        }
        // Every other class goes here. The null is returned only if Failures.fail returns
        // normally.
        Failures.fail("Unknown ViewModel class");
        return null;
    }

    @Override
    public BaseViewModel create(Class modelClass, CreationExtras extras) {
        return FactoryDefaults.create(this, modelClass, extras);
    }
}
