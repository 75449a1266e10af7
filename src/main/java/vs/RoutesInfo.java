package vs;

import com.google.gson.annotations.SerializedName;

import org.belrotro.infobox.model.requests.RoutingRequestModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A routing reply: its header, the zone totals, the optional auto re-navigate block and the
 * routes. "header" and "totals" are not shown by any parser, so they use the field names.
 */
public class RoutesInfo {

    @SerializedName("header")
    private RouteHeaderResponse header;
    @SerializedName("totals")
    private RouteTotals totals;
    @SerializedName("autoReNavigateData")
    private ReNavigateResponse reNavigate;
    @SerializedName("r")
    private List<RouteResponse> routes = new ArrayList<>();
    /** The request this reply answers; set by the app, not part of the reply. */
    private transient RoutingRequestModel request;

    public RouteHeaderResponse getHeader() {
        return header;
    }

    public RouteTotals getTotals() {
        return totals;
    }

    /**
     * Null when the reply carries no re-navigate block.
     */
    public ReNavigateResponse getReNavigate() {
        return reNavigate;
    }

    public List<RouteResponse> getRoutes() {
        return routes;
    }

    /**
     * Null until the caller that sent the request sets it.
     */
    public RoutingRequestModel getRequest() {
        return request;
    }

    public void setRequest(RoutingRequestModel request) {
        this.request = request;
    }
}
