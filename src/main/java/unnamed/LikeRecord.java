/*
 * Gson-mapped pair of a uuid string and a liked flag; only the uuid has a getter.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class LikeRecord {

    @SerializedName("liked")
    private boolean liked;

    @SerializedName("uuid")
    private String uuid;

    public LikeRecord(String uuid, boolean liked) {
        this.uuid = uuid;
        this.liked = liked;
    }

    public String getUuid() {
        return this.uuid;
    }
}
