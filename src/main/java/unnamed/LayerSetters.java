/*
 * Assigns a StreetNameViewManager's routeStore and stateStore fields through static helpers, one
 * field per method.
 */
package unnamed;

public final class LayerSetters {
    public static void setLayerSource(StreetNameViewManager layer, ScreenView style) {
        layer.routeStore = style;
    }

    public static void setLayerStyle(StreetNameViewManager layer, SearchHistoryStore style) {
        layer.stateStore = style;
    }
}
