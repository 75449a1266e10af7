package unnamed;

public class ItemViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {

    public final ItemRepository repository;

    public ItemViewModelFactory(ItemRepository repository) {
        this.repository = repository;
    }

    /**
     * Both extras-taking overloads hand back to FactoryDefaults, with this factory passed as the
     * creator.
     */
    @Override
    public BaseViewModel a(ModelType modelType, ModelExtras extras) {
        return FactoryDefaults.createFromType(this, modelType, extras);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseViewModel> T b(Class<T> modelClass) {
        // A request for ItemViewModel or any of its supertypes gets an ItemViewModel built on the
        // shared repository. Any other class is reported, and null is returned if the report
        // returns.
        if (modelClass.isAssignableFrom(ItemViewModel.class)) {
            return (T) new ItemViewModel(repository);
        }
        ErrorReporter.error("Unknown ViewModel class");
        return null;
    }

    @Override
    public BaseViewModel c(Class modelClass, ModelExtras extras) {
        return FactoryDefaults.createWithExtras(this, modelClass, extras);
    }
}
