/*
 * A Gson model whose four fields are filled from the JSON keys public_transport, closed_road,
 * has_photo and crowd and read back through getters. A key missing from the JSON leaves its field
 * null.
 */
package unnamed;

import org.zenvevex.belrotro.infobox.model.ClosedRoad;
import org.zenvevex.belrotro.infobox.model.PublicTransport;

import com.google.gson.annotations.SerializedName;

public class RoadReportFeatures {
    @SerializedName("public_transport")
    private PublicTransport publicTransport;
    @SerializedName("closed_road")
    private ClosedRoad closedRoad;
    /**
     * has_photo maps to a ContributionConfig object rather than a boolean.
     */
    @SerializedName("has_photo")
    private ContributionConfig hasPhoto;
    @SerializedName("crowd")
    private StickyHandlerHolder crowd;

    public ClosedRoad getClosedRoad() {
        return closedRoad;
    }

    public StickyHandlerHolder getCrowd() {
        return crowd;
    }

    public ContributionConfig getHasPhoto() {
        return hasPhoto;
    }

    public PublicTransport getPublicTransport() {
        return publicTransport;
    }
}
