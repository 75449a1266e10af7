package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.x;

public final class ViewModelFactory3 implements c0.c {
    public final Connectivity connectivity;

    public ViewModelFactory3(Connectivity connectivity) {
        this.connectivity = connectivity;
    }

    @Override
    public <T extends androidx.lifecycle.ViewModel> T a(Identifiable3<T> modelType, ei4 extras) {
        return (T) ViewModelFactoryDefaults.createFromType(this, modelType, extras);
    }

    @Override
    public <T extends androidx.lifecycle.ViewModel> T b(Class<T> modelClass) {
        return (T) ViewModelFactoryDefaults.createFromClass(this, modelClass);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends androidx.lifecycle.ViewModel> T c(Class<T> modelClass, ei4 extras) {
        // isAssignableFrom also matches supertypes, so asking for any supertype of
        // FilterSheetViewModel yields a FilterSheetViewModel.
        if (modelClass.isAssignableFrom(FilterSheetViewModel.class)) {
            return (T) new FilterSheetViewModel(x.a(extras), connectivity);
        }
        // Every other requested class goes to ErrorHelper.fail.
        ErrorHelper.fail("Unknown ViewModel class: ", modelClass);
        return null;
    }

}
