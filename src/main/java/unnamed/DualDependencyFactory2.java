/*
 * Dagger factory that makes a new RouteTrimmer on each get, from a StepNodeFinder and a RouteState
 * supplied by two providers. create wraps the providers, and newInstance builds from values
 * directly.
 */
package unnamed;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class DualDependencyFactory2 implements Factory<RouteTrimmer> {
    public final Provider<StepNodeFinder> firstProvider;
    public final Provider<RouteState> secondProvider;

    public DualDependencyFactory2(Provider<StepNodeFinder> provider, Provider<RouteState> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static DualDependencyFactory2 create(Provider<StepNodeFinder> provider, Provider<RouteState> provider2) {
        return new DualDependencyFactory2(provider, provider2);
    }

    public static RouteTrimmer newInstance(StepNodeFinder stepNodeFinder, RouteState routeState) {
        return new RouteTrimmer(stepNodeFinder, routeState);
    }

    @Override
    public RouteTrimmer get() {
        // Arguments are evaluated left to right, so the StepNodeFinder provider is called before
        // the RouteState provider. Nothing is cached between calls.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
