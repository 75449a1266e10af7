/*
 * ViewModel factory that creates only NavigationMenuViewModel, passing it the four dependencies
 * held here. Any other requested class makes b throw IllegalArgumentException. The a and c
 * overloads, which take creation extras, forward to helpers in j2n together with this factory.
 */
package unnamed;

public final class SpotlightViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    public final Repository repository;
    public final PlatformApi platform;
    public final WebSource scope;
    public final SpotlightSettings settings;

    public SpotlightViewModelFactory(Repository repository, PlatformApi platform,
                                     WebSource scope, SpotlightSettings settings) {
        this.repository = repository;
        this.platform = platform;
        this.scope = scope;
        this.settings = settings;
    }

    @Override
    public f2n a(z6a modelClass, ei4 extras) {
        return j2n.a(this, modelClass, extras);
    }

    @Override
    public <T extends f2n> T b(Class<T> modelClass) {
        // isAssignableFrom also accepts a supertype of NavigationMenuViewModel, so requesting f2n
        // itself returns this model.
        if (modelClass.isAssignableFrom(NavigationMenuViewModel.class)) {
            return (T) new NavigationMenuViewModel(repository, platform, scope, settings);
        }
        throw new IllegalArgumentException("Unexpected ViewModel class: ".concat(modelClass.getName()));
    }

    @Override
    public f2n c(Class modelClass, ei4 extras) {
        return j2n.c(this, modelClass, extras);
    }
}
