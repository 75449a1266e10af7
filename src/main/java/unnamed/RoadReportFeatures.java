package unnamed;

import com.google.gson.annotations.SerializedName;

public class RoadReportFeatures {
    @SerializedName("public_transport")
    private PublicTransportConfig publicTransport;
    @SerializedName("closed_road")
    private ClosedRoadConfig closedRoad;
    @SerializedName("has_photo")
    private ContributionConfig hasPhoto;
    @SerializedName("crowd")
    private StickyHandlerHolder crowd;

    public ClosedRoadConfig getClosedRoad() {
        return closedRoad;
    }

    public StickyHandlerHolder getCrowd() {
        return crowd;
    }

    public ContributionConfig getHasPhoto() {
        return hasPhoto;
    }

    public PublicTransportConfig getPublicTransport() {
        return publicTransport;
    }
}
