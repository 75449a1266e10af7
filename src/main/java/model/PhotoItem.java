package model;

import org.zenvevex.belrotro.photoviewer.models.Photo;
import org.zenvevex.profile.api.model.response.PhotoResponseModel;

/**
 * One photo of a profile photo section: its id, full image, thumbnail and upload date.
 */
public class PhotoItem {
    private final String uuid;
    private final String url;
    private final String thumbnailUrl;
    private final String date;

    public PhotoItem(String uuid, String url, String thumbnailUrl, String date) {
        this.uuid = uuid;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.date = date;
    }

    public static PhotoItem from(PhotoResponseModel response) {
        return new PhotoItem(response.getUuid(), response.getUrl(), response.getThumbnailUrl(), response.getDate());
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getDate() {
        return date;
    }

    /**
     * The same photo as the photo viewer shows it.
     */
    public Photo getPhoto() {
        return new Photo(uuid, url, thumbnailUrl);
    }
}
