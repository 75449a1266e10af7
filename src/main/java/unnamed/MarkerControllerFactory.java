/*
 * Dagger factory for MarkerController. get() pulls one VisibilityGate and one MarkerHelper from
 * its providers on every call and builds a new controller from them, keeping no instance of its
 * own. create wraps the two providers, and newInstance builds a controller from instances that are
 * already made, without the providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MarkerControllerFactory implements Factory<MarkerController> {
    public final Provider<VisibilityGate> primaryProvider;
    public final Provider<MarkerHelper> secondaryProvider;

    public MarkerControllerFactory(Provider<VisibilityGate> primaryProvider,
                     Provider<MarkerHelper> secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    public static MarkerControllerFactory create(
            Provider<VisibilityGate> primaryProvider,
            Provider<MarkerHelper> secondaryProvider) {
        return new MarkerControllerFactory(primaryProvider, secondaryProvider);
    }

    public static MarkerController newInstance(
            VisibilityGate primary,
            MarkerHelper secondary) {
        return new MarkerController(primary, secondary);
    }

    @Override
    public MarkerController get() {
        return newInstance(
                primaryProvider.get(),
                secondaryProvider.get());
    }
}
