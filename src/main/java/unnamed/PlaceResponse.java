/*
 * A Gson-mapped place response read through getters. The JSON keys author, comment, id, photos,
 * point and share fill the fields annotated with them.
 */
package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class PlaceResponse extends BaseResponse {
    @SerializedName(value="author")
    private PlaceAuthor author;
    @SerializedName(value="comment")
    private PlaceComment comment;
    /**
     * The JSON key id fills identifier, which getId returns. Like every field here, it stays null
     * when its key is missing from the JSON.
     */
    @SerializedName(value="id")
    private String identifier;
    @SerializedName(value="photos")
    private List<PlacePhoto> photos;
    @SerializedName(value="point")
    private PlacePoint point;
    @SerializedName(value="share")
    private UrlHolder share;

    public PlaceAuthor getAuthor() {
        return this.author;
    }

    public PlaceComment getComment() {
        return this.comment;
    }

    public String getId() {
        return this.identifier;
    }

    public List<PlacePhoto> getPhotos() {
        return this.photos;
    }

    public PlacePoint getPoint() {
        return this.point;
    }

    public UrlHolder getShare() {
        return this.share;
    }
}
