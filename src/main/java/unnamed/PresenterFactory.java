/*
 * Dagger factory for MapPresenter: get pulls one instance each of projection, step finder and
 * clock from their providers and hands them to newInstance, which calls the MapPresenter
 * constructor. create wraps the three providers, and newInstance builds a presenter directly from
 * dependencies already in hand.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<MapPresenter> {

    public final Provider<MapProjection> projectionProvider;
    public final Provider<StepFinder> stepFinderProvider;
    public final Provider<Clock> clockProvider;

    public PresenterFactory(Provider<MapProjection> projectionProvider, Provider<StepFinder> stepFinderProvider, Provider<Clock> clockProvider) {
        this.projectionProvider = projectionProvider;
        this.stepFinderProvider = stepFinderProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public MapPresenter get() {
        MapProjection projection = this.projectionProvider.get();
        StepFinder stepFinder = this.stepFinderProvider.get();
        Clock clock = this.clockProvider.get();
        return newInstance(projection, stepFinder, clock);
    }

    public static PresenterFactory create(Provider<MapProjection> projectionProvider, Provider<StepFinder> stepFinderProvider, Provider<Clock> clockProvider) { return new PresenterFactory(projectionProvider, stepFinderProvider, clockProvider); } public static MapPresenter newInstance(MapProjection projection, StepFinder stepFinder, Clock clock) { return new MapPresenter(projection, stepFinder, clock); }
}
