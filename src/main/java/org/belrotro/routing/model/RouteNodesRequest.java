package org.belrotro.routing.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The node ids of one route as sent in a traffic colour request, built from RouteNodes by
 * GetRouteNodeUseCase.
 */
public class RouteNodesRequest {

    @SerializedName("id")
    private final int id;

    @SerializedName("nodes")
    private final List<Long> nodes;

    public RouteNodesRequest(int id, List<Long> nodes) {
        this.id = id;
        this.nodes = nodes;
    }

    public int getId() {
        return id;
    }

    public List<Long> getNodes() {
        return nodes;
    }
}
