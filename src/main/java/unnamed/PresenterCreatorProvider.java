package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PresenterCreatorProvider implements Factory<PresenterFactory2.Creator> {
    /**
     * The created factory goes through the non-null provides check before it is returned.
     */
    public static PresenterFactory2.Creator provide(ComponentFactories componentFactories, TrafficModule.TrafficComponentFactory props) {
        return Preconditions.checkNotNullFromProvides(componentFactories.createPresenterFactory(props));
    }
}
