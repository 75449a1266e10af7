package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiResultProvider implements Factory<RouteOverlay.Factory> {

    /**
     * Returns the route overlay factory, with Checks.requireNonNull applied to a missing one.
     */
    public static RouteOverlay.Factory provideResult(
            ComponentFactories componentFactories,
            OverlayComponent.OverlayComponentFactory overlayFactory) {
        return Preconditions.checkNotNull(componentFactories.provideRouteOverlayFactory(overlayFactory));
    }
}
