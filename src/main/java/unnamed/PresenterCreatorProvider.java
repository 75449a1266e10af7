/*
 * A Dagger factory that, on every get call, asks ComponentFactories to build a
 * PresenterFactory2.Creator from the stored traffic component factory.
 */
package unnamed;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PresenterCreatorProvider implements Factory<PresenterFactory2.Creator> {
    private final ComponentFactories componentFactories;
    private final TrafficModule.TrafficComponentFactory props;

    public PresenterCreatorProvider(ComponentFactories componentFactories, TrafficModule.TrafficComponentFactory props) {
        this.componentFactories = componentFactories;
        this.props = props;
    }

    @Override
    public PresenterFactory2.Creator get() {
        return provide(componentFactories, props);
    }

    public static PresenterFactory2.Creator provide(ComponentFactories componentFactories, TrafficModule.TrafficComponentFactory props) {
        // A null creator from createPresenterFactory makes checkNotNullFromProvides throw
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(componentFactories.createPresenterFactory(props));
    }
}
