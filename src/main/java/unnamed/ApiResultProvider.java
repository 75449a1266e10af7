package unnamed;

public final class ApiResultProvider implements Provider5<RouteOverlay.Factory> {

    /**
     * Returns the route overlay factory, with Checks.requireNonNull applied to a missing one.
     */
    public static RouteOverlay.Factory provideResult(
            ComponentFactories componentFactories,
            OverlayComponent.OverlayComponentFactory overlayFactory) {
        return Checks.requireNonNull(componentFactories.provideRouteOverlayFactory(overlayFactory));
    }
}
