package unnamed;

public final class PresenterCreatorProvider implements Provider5<PresenterFactory2.Creator> {
    /**
     * The created factory goes through the non-null provides check before it is returned.
     */
    public static PresenterFactory2.Creator provide(ComponentFactories componentFactories, TrafficModule.TrafficComponentFactory props) {
        return Checks.checkNotNullFromProvides(componentFactories.createPresenterFactory(props));
    }
}
