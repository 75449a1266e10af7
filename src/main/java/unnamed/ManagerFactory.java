/*
 * Dagger factory that builds a new AppManager from the provider's AppStore on each get(). Its
 * static create and createViewModel methods let the generated code build the factory or the
 * manager directly.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ManagerFactory implements Factory<AppManager> {
    public final Provider<AppStore> provider;

    public ManagerFactory(Provider<AppStore> provider) {
        this.provider = provider;
    }

    public static ManagerFactory create(Provider<AppStore> provider) {
        return new ManagerFactory(provider);
    }

    public static AppManager createViewModel(AppStore app) {
        return new AppManager(app);
    }

    @Override 
    public AppManager get() {
        return createViewModel(provider.get());
    }
}
