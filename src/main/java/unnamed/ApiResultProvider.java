/*
 * Supplies a RouteOverlay.Factory by calling ComponentFactories.provideRouteOverlayFactory with
 * the stored overlay component factory on each get, with no caching in this class.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiResultProvider implements Factory<RouteOverlay.Factory> {
    private final ComponentFactories componentFactories;
    private final OverlayComponent.OverlayComponentFactory overlayFactory;

    public ApiResultProvider(ComponentFactories componentFactories, OverlayComponent.OverlayComponentFactory overlayFactory) {
        this.componentFactories = componentFactories;
        this.overlayFactory = overlayFactory;
    }

    @Override
    public RouteOverlay.Factory get() {
        return provideResult(componentFactories, overlayFactory);
    }


    public static RouteOverlay.Factory provideResult(
            ComponentFactories componentFactories,
            OverlayComponent.OverlayComponentFactory overlayFactory) {
        // A null result from the provider method makes checkNotNull throw a NullPointerException
        // rather than pass null on.
        return Preconditions.checkNotNull(componentFactories.provideRouteOverlayFactory(overlayFactory));
    }
}
