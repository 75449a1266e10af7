package unnamed;

import java.util.List;

/**
 * rate is boxed and may be null. Fields are set only by the constructor.
 */
public class PhotoReviewBody {
    @uij(value="comment")
    private String comment;
    @uij(value="rate")
    private Integer rate;
    @uij(value="photoPayloads")
    private List<PhotoPayload> photoPayloads;

    public PhotoReviewBody(String comment, Integer rate, List<PhotoPayload> photoPayloads) {
        this.comment = comment;
        this.rate = rate;
        this.photoPayloads = photoPayloads;
    }
}
