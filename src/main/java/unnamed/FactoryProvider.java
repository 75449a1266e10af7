/*
 * Adapts an OverlayComponentCreator to OverlayComponentFactory by passing each MapController to
 * the creator's get; asProvider wraps one such adapter for injection.
 */
package unnamed;

import javax.inject.Provider;

public final class FactoryProvider implements OverlayComponent.OverlayComponentFactory {
    public final OverlayComponentCreator delegate;

    public FactoryProvider(OverlayComponentCreator delegate) {
        this.delegate = delegate;
    }

    public static Provider<OverlayComponent.OverlayComponentFactory> asProvider(OverlayComponentCreator creator) {
        return Providers.ofInstance(new FactoryProvider(creator));
    }

    @Override
    public OverlayComponent create(MapController controller) {
        return this.delegate.get(controller);
    }
}
