package unnamed;

import java.util.List;

public class PlaceResponse extends BaseResponse {
    @uij(value="author")
    private PlaceAuthor author;
    @uij(value="comment")
    private PlaceComment comment;
    @uij(value="id")
    private String identifier;
    @uij(value="photos")
    private List<PlacePhoto> photos;
    @uij(value="point")
    private PlacePoint point;
    @uij(value="share")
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
