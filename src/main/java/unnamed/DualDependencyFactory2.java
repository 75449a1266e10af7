package unnamed;

public final class DualDependencyFactory2 implements v07<RouteTrimmer> {
    public final d9g<StepNodeFinder> firstProvider;
    public final d9g<RouteState> secondProvider;

    public DualDependencyFactory2(d9g<StepNodeFinder> provider, d9g<RouteState> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static DualDependencyFactory2 create(d9g<StepNodeFinder> provider, d9g<RouteState> provider2) {
        return new DualDependencyFactory2(provider, provider2);
    }

    public static RouteTrimmer newInstance(StepNodeFinder stepNodeFinder, RouteState routeState) {
        return new RouteTrimmer(stepNodeFinder, routeState);
    }

    @Override
    public RouteTrimmer get() {
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
