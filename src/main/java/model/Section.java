package model;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.profile.api.model.response.PhotoResponseModel;
import org.zenvevex.profile.api.model.response.PhotoSectionResponseModel;
import org.zenvevex.profile.api.model.response.PointResponseModel;

/**
 * Photos of the profile's photos tab taken at one point on one date. The point fields are null
 * when the server sent no point.
 */
public class Section {
    private final String title;
    private final String pointId;
    private final Double latitude;
    private final Double longitude;
    private final String date;
    private final List<PhotoItem> photos;

    public Section(String title, String pointId, Double latitude, Double longitude, String date, List<PhotoItem> photos) {
        this.title = title;
        this.pointId = pointId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.date = date;
        this.photos = photos;
    }

    /**
     * The coordinate's y is the latitude and x the longitude. A null photo list becomes empty.
     */
    public static Section from(PhotoSectionResponseModel response) {
        PointResponseModel point = response.getPoint();
        List<PhotoItem> photos = new ArrayList<>();
        if (response.getPhotos() != null) {
            for (PhotoResponseModel photo : response.getPhotos()) {
                photos.add(PhotoItem.from(photo));
            }
        }
        if (point == null) {
            return new Section(null, null, null, null, response.getDate(), photos);
        }
        Double latitude = point.getCoordinate() == null ? null : point.getCoordinate().getY();
        Double longitude = point.getCoordinate() == null ? null : point.getCoordinate().getX();
        return new Section(point.getName(), point.getHashId(), latitude, longitude, response.getDate(), photos);
    }

    public String getTitle() {
        return title;
    }

    public String getPointId() {
        return pointId;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getDate() {
        return date;
    }

    public List<PhotoItem> getPhotos() {
        return photos;
    }
}
