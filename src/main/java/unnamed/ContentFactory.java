/*
 * Adapts a ContentDelegate to the MapComponentFactory interface. create hands the config callback
 * and the map controller unchanged to the delegate, and createProvider wraps a single new instance
 * with Providers.of.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ContentFactory implements MapComponents.MapComponentFactory {
    public final ContentDelegate delegate;

    public ContentFactory(ContentDelegate contentDelegate) {
        this.delegate = contentDelegate;
    }

    public static Provider<MapComponents.MapComponentFactory> createProvider(ContentDelegate contentDelegate) {
        return Providers.of(new ContentFactory(contentDelegate));
    }

    @Override
    public MapComponents create(Function1<? super ComponentConfig, Unit> function1, MapController mapController) {
        return this.delegate.create(function1, mapController);
    }
}
