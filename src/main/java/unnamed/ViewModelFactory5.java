package unnamed;

public final class ViewModelFactory5 implements androidx.lifecycle.ViewModelProvider.Factory {
    public final HintSource dependencies;

    public ViewModelFactory5(HintSource dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public <T extends BaseViewModel> T a(Identifiable3<T> kClass, ei4 creationExtras) {
        return (T) ViewModelFactories.createWithKey(this, kClass, creationExtras);
    }

    @Override
    public <T extends BaseViewModel> T b(Class<T> cls) {
        // isAssignableFrom is true when cls is ActionBlockedViewModel or one of its supertypes. A
        // request for a base type therefore gets an ActionBlockedViewModel, while subclasses fall
        // through.
        if (cls.isAssignableFrom(ActionBlockedViewModel.class)) {
            return (T) new ActionBlockedViewModel(this.dependencies);
        }
        // Any other class goes to ErrorUtils.illegalArgument with the class in the message.
        ErrorUtils.illegalArgument("Unknown ViewModel class: ", cls);
        return null;
    }

    @Override
    public <T extends BaseViewModel> T c(Class<T> cls, ei4 creationExtras) {
        return (T) ViewModelFactories.createWithExtras(this, cls, creationExtras);
    }
}
