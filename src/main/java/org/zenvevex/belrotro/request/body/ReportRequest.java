package org.zenvevex.belrotro.request.body;

import com.google.gson.annotations.SerializedName;

/**
 * A user report of the given type at a map-projection position.
 */
public class ReportRequest {
    @SerializedName("type")
    public final int type;
    @SerializedName("x")
    public final double x;
    @SerializedName("y")
    public final double y;

    public ReportRequest(int type, double x, double y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }
}
