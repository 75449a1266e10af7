package org.belrotro.routing.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The node ids of one route, with the index of that route in its response. Sent as is in the
 * traffic colour request.
 */
public class RouteNodes implements Serializable {

    @SerializedName("id")
    private final int id;

    @SerializedName("nodes")
    private final List<Long> nodes;

    public RouteNodes(int id, List<Long> nodes) {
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
