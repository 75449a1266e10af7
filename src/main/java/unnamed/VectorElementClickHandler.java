/*
 * Connects a MapClickListener to the location layer supplied by MapController2. Clicks on vector
 * elements are filtered to single and double clicks and classified into a MapClickTarget by the
 * element's "id" metadata. Each one is then passed to the listener with its position converted by
 * PositionConverter. setClickListener replaces the layer's listener on each call, and passing null
 * removes it. Once dispose has run, the handler clears the layer's listener and installs no new
 * ones.
 */
package unnamed;

import com.rallevia.core.Variant;
import com.rallevia.layers.VectorElementEventListener;
import com.rallevia.layers.VectorLayer;
import com.rallevia.ui.ClickType;
import com.rallevia.ui.VectorElementClickInfo;
import com.rallevia.vectorelements.VectorElement;
import kotlin.text.StringsKt;

public final class VectorElementClickHandler implements ObserverComponent {

    public final MapController2 layerProvider;
    public boolean disposed;

    public interface Factory {
        VectorElementClickHandler create(MapController2 layerProvider);
    }

    public VectorElementClickHandler(MapController2 layerProvider) {
        this.layerProvider = layerProvider;
    }

    /**
     * Static bridge the anonymous listener uses to reach classifyClick.
     */
    public static final MapClickTarget classify(VectorElementClickHandler handler, VectorElementClickInfo clickInfo) {
        return handler.classifyClick(clickInfo);
    }

    @Override // unnamed.ObserverComponent
    public void dispose() {
        this.disposed = true;
        VectorLayer locationLayer = this.layerProvider.getLocationLayer();
        if (locationLayer != null) {
            locationLayer.setVectorElementEventListener(null);
        }
    }

    @Override // unnamed.ObserverComponent
    public void setClickListener(final MapClickListener listener) {
        // After dispose no listener is installed, so a late call cannot reattach to the layer.
        if (this.disposed) {
            return;
        }
        VectorLayer locationLayer = this.layerProvider.getLocationLayer();
        // With no location layer yet, nothing is installed, and a later call is needed once the
        // layer exists.
        if (locationLayer != null) {
            locationLayer.setVectorElementEventListener(listener != null ? new VectorElementEventListener() {
                @Override
                public boolean onVectorElementClicked(VectorElementClickInfo clickInfo) {
                    // Returns false for null info, for other click types, for unclassified
                    // elements or when the listener returns false; otherwise it returns
                    // super.onVectorElementClicked.
                    if (clickInfo != null) {
                        if (clickInfo.getClickType() != ClickType.CLICK_TYPE_SINGLE ? clickInfo.getClickType() == ClickType.CLICK_TYPE_DOUBLE : true) {
                            MapClickTarget clickTarget = VectorElementClickHandler.classify(VectorElementClickHandler.this, clickInfo);
                            if (clickTarget == null) {
                                return false;
                            }
                            if (!listener.onClick(clickTarget, PositionConverter.convert(clickInfo.getElementClickPos()))) {
                                return false;
                            }
                            return super.onVectorElementClicked(clickInfo);
                        }
                    }
                    return false;
                }
            } : null);
        }
    }

    /**
     * Matches substrings case-sensitively, testing location_point before location_status_balloon,
     * so an id containing both maps to POINT. For example, the id "location_status_balloon_2"
     * yields STATUS_BALLOON, while a missing element, metadata entry or string yields null.
     */
    public final MapClickTarget classifyClick(VectorElementClickInfo vectorElementClickInfo) {
        String string;
        VectorElement vectorElement = vectorElementClickInfo.getVectorElement();
        if (vectorElement != null) {
            Variant metaDataElement = vectorElement.getMetaDataElement("id");
            if (metaDataElement != null && (string = metaDataElement.getString()) != null) {
                if (StringsKt.contains(string, "location_point", false)) {
                    return MapClickTarget.POINT;
                }
                if (StringsKt.contains(string, "location_status_balloon", false)) {
                    return MapClickTarget.STATUS_BALLOON;
                }
                return null;
            }
        }
        return null;
    }
}
