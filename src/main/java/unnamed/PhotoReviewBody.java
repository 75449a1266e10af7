/*
 * Gson body holding a comment, a boxed rate that may be null and a list of PhotoPayload items, all
 * set only through the constructor and exposed by no getters.
 */
package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import org.zenvevex.belrotro.model.photo.PhotoPayload;

public class PhotoReviewBody {
    @SerializedName(value="comment")
    private String comment;
    @SerializedName(value="rate")
    private Integer rate;
    @SerializedName(value="photoPayloads")
    private List<PhotoPayload> photoPayloads;

    public PhotoReviewBody(String comment, Integer rate, List<PhotoPayload> photoPayloads) {
        this.comment = comment;
        this.rate = rate;
        this.photoPayloads = photoPayloads;
    }
}
