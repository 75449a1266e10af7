/*
 * Dagger factory whose get() takes one Toggleable from the provider on each call and builds a new
 * ToggleController from it. create wraps a provider, and newInstance builds a controller from a
 * Toggleable that is already made.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ToggleControllerFactory implements Factory<ToggleController> {
    public final Provider<Toggleable> provider;

    public ToggleControllerFactory(Provider<Toggleable> provider2) {
        this.provider = provider2;
    }

    public static ToggleControllerFactory create(Provider<Toggleable> provider2) {
        return new ToggleControllerFactory(provider2);
    }

    public static ToggleController newInstance(Toggleable toggleable) {
        return new ToggleController(toggleable);
    }

    @Override
    public ToggleController get() {
        return ToggleControllerFactory.newInstance(this.provider.get());
    }
}
