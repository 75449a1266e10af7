/*
 * Adapts a CompassComponentCreator to the CompassComponentFactory interface by forwarding create,
 * and provideFactory wraps one such adapter as an injection Provider.
 */
package unnamed;

import javax.inject.Provider;

public final class DelegatingProvider implements CompassComponent.CompassComponentFactory {
    public final CompassComponentCreator delegate;

    public DelegatingProvider(CompassComponentCreator delegate) {
        this.delegate = delegate;
    }

    public static Provider<CompassComponent.CompassComponentFactory> provideFactory(CompassComponentCreator delegate) {
        return Providers.wrap(new DelegatingProvider(delegate));
    }

    @Override
    public CompassComponent create(MapController2 controller) {
        // The controller is passed through unchanged, and the result is whatever the delegate
        // returns.
        return delegate.create(controller);
    }
}
