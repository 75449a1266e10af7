package unnamed;

public final class SettingsViewModelFactory implements  androidx.lifecycle.ViewModelProvider.Factory {
    public final HintSource hintSource;
    public final ListSettings listSettings;

    public SettingsViewModelFactory(ListSettings listSettings, HintSource hintSource) {
        this.listSettings = listSettings;
        this.hintSource = hintSource;
    }

    /**
     * Both overloads that take extras delegate to ViewModelFactories.
     */
    @Override
    public <T extends androidx.lifecycle.ViewModel> T a( Identifiable3<T> modelClass,  CreationExtras extras) {
        return (T) ViewModelFactories.createWithKey(this, modelClass, extras);
    }

    @Override
    public <T extends androidx.lifecycle.ViewModel> T b( Class<T> modelClass) {
        // isAssignableFrom accepts SettingsViewModel and any of its supertypes. Any other class is
        // logged and yields null.
        if (modelClass.isAssignableFrom(SettingsViewModel.class)) {
            return (T) new SettingsViewModel(listSettings, hintSource);
        }
        Logger7.log("Unknown ViewModel class");
        return null;
    }

    @Override
    public <T extends androidx.lifecycle.ViewModel> T c( Class<T> modelClass,  CreationExtras extras) {
        return (T) ViewModelFactories.createWithExtras(this, modelClass, extras);
    }
}
