/*
 * Dagger factory whose get builds a new DependentService from the provider's current
 * ClientDependency on every call; newInstance builds one from a dependency given directly.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ObjectFactory3 implements Factory<DependentService>{
    public final Provider<ClientDependency> provider;

    public ObjectFactory3(Provider<ClientDependency> provider) {
        this.provider = provider;
    }

    public static ObjectFactory3 create(Provider<ClientDependency> provider) {
        return new ObjectFactory3(provider);
    }

    public static DependentService newInstance(ClientDependency dependency){
        return new DependentService(dependency);
    }

    @Override
    public DependentService get() {
        return newInstance(provider.get());
    }
}
