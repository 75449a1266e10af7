/*
 * A Gson-mapped page of photo results with a last page number; only the photo list has a getter.
 */
package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class PhotoPage {

    @SerializedName("lastPageNumber")
    private int lastPageNumber;

    @SerializedName("photos")
    private List<PhotosResponse> photos;

    public List<PhotosResponse> getPhotos() {
        return photos;
    }
}
