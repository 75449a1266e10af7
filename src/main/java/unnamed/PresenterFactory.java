package unnamed;

public final class PresenterFactory implements Provider5<MapPresenter> {

    public final Provider2<MapProjection> projectionProvider;
    public final Provider2<StepFinder> stepFinderProvider;
    public final Provider2<Clock4> clockProvider;

    public PresenterFactory(Provider2<MapProjection> projectionProvider, Provider2<StepFinder> stepFinderProvider, Provider2<Clock4> clockProvider) {
        this.projectionProvider = projectionProvider;
        this.stepFinderProvider = stepFinderProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public MapPresenter get() {
        MapProjection projection = this.projectionProvider.get();
        StepFinder stepFinder = this.stepFinderProvider.get();
        Clock4 clock = this.clockProvider.get();
        return newInstance(projection, stepFinder, clock);
    }

    /**
     * newInstance builds a MapPresenter directly from given objects, without the providers.
     */
    public static PresenterFactory create(Provider2<MapProjection> projectionProvider, Provider2<StepFinder> stepFinderProvider, Provider2<Clock4> clockProvider) { return new PresenterFactory(projectionProvider, stepFinderProvider, clockProvider); } public static MapPresenter newInstance(MapProjection projection, StepFinder stepFinder, Clock4 clock) { return new MapPresenter(projection, stepFinder, clock); }
}
