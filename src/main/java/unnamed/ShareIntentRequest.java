/*
 * Request body for sharing a route, serialized by Gson under the names given in SerializedName.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ShareIntentRequest {
    @SerializedName("destination")
    private Coordinate4326 destination;

    @SerializedName("distance")
    private Double distance;

    @SerializedName("duration")
    private Integer duration;

    @SerializedName("origin")
    private Coordinate4326 origin;

    @SerializedName("packageName")
    private String packageName;

    /**
     * Parameters arrive in a different order from the field declarations, so callers must follow
     * this signature; the boxed distance and duration may be null.
     */
    public ShareIntentRequest(String packageName, Coordinate4326 origin, Coordinate4326 destination, Double distance, Integer duration) {
        this.packageName = packageName;
        this.destination = destination;
        this.origin = origin;
        this.duration = duration;
        this.distance = distance;
    }
}
