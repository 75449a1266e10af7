package unnamed;

import java.util.List;

/**
 * Fields are bound by their JsonName keys, and only photos has an accessor.
 */
public class PhotoPage {

    @JsonName("lastPageNumber")
    private int lastPageNumber;

    @JsonName("photos")
    private List<PhotosResponse> photos;

    public List<PhotosResponse> getPhotos() {
        return photos;
    }
}
