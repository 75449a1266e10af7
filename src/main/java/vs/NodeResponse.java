package vs;

import com.google.gson.annotations.SerializedName;

/**
 * A map node a leg passes, by its id.
 */
public class NodeResponse {

    @SerializedName("id")
    private long id;

    public long getId() {
        return id;
    }
}
