/*
 * Holds the display data for one map point, with the same mutable-bean and Parcelable shape as
 * PoiItemViewEntity but a layer in place of size. Two factories feed it: fromResponseModel reads
 * an ExplorePointResponseModel and converts its photos through PhotoViewEntity.fromResponseModel,
 * while fromResponse reads a PointResponseModel and leaves photos and the badge URL empty.
 * writeToParcel and the Parcel constructor share one fixed field order, and CREATOR ties the
 * Parcel constructor to Android's unparceling.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.models.entity.responses.ExplorePhotoResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExplorePointResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.PointResponseModel;

public class PointViewEntity implements Parcelable {
    private String hashedId;
    private String name;
    private String layer;
    private String rate;
    private String vote;
    private String distance;
    private Double lat;
    private Double lng;
    private String address;
    /**
     * Null when the source had no photo list, and always null for objects built by fromResponse.
     */
    private List<PhotoViewEntity> photos;
    private String claimVerificationBadgeUrl;

    /**
     * Returns null for a null response; otherwise copies fields one-to-one, with the response's
     * getLatitude and getLongitude feeding lat and lng.
     */
    public static PointViewEntity fromResponseModel(ExplorePointResponseModel responseModel){
        if(responseModel == null){
            return null;
        } else {
            // Stays null when the response has no photo list, so null and empty lists remain
            // distinct; entries are converted in list order.
            List<PhotoViewEntity> photoViewEntities = null;
            if(responseModel.getPhotos() != null){
                photoViewEntities = new ArrayList<>();
                for (ExplorePhotoResponseModel photoResponseModel : responseModel.getPhotos()){
                    photoViewEntities.add(PhotoViewEntity.fromResponseModel(photoResponseModel));
                }
            }
            // Arguments follow the constructor's order, which places distance before lat and lng
            // and the badge URL last.
            return new PointViewEntity(
                    responseModel.getHashedID(),
                    responseModel.getName(),
                    responseModel.getLayer(),
                    responseModel.getRate(),
                    responseModel.getVote(),
                    responseModel.getDistance(),
                    responseModel.getLatitude(),
                    responseModel.getLongitude(),
                    responseModel.getAddress(),
                    photoViewEntities,
                    responseModel.getClaimVerifyUrl()
            );
        }
    }

    /**
     * Returns null for a null response. The point of a plain explore item has no photos and no
     * verification badge, so both stay null.
     */
    public static PointViewEntity fromResponse(PointResponseModel response) {
        if (response == null) {
            return null;
        }
        // layer comes from getLayerName here, whereas fromResponseModel uses getLayer.
        return new PointViewEntity(
                response.getHashedId(),
                response.getName(),
                response.getLayerName(),
                response.getRate(),
                response.getVote(),
                response.getDistance(),
                response.getLat(),
                response.getLng(),
                response.getAddress(),
                null,
                null
        );
    }

    public PointViewEntity(String hashedId, String name, String layer, String rate, String vote, String distance, Double lat, Double lng, String address, List<PhotoViewEntity> photos, String claimVerificationBadgeUrl) {
        this.hashedId = hashedId;
        this.name = name;
        this.layer = layer;
        this.rate = rate;
        this.vote = vote;
        this.distance = distance;
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.photos = photos;
        this.claimVerificationBadgeUrl = claimVerificationBadgeUrl;
    }

    public String getHashedId() {
        return hashedId;
    }

    public String getName() {
        return name;
    }

    public String getLayer() {
        return layer;
    }

    public String getRate() {
        return rate;
    }

    public String getVote() {
        return vote;
    }

    /**
     * Returns the stored value as is, null or empty included; unlike PoiItemViewEntity.getDistance
     * there is no placeholder.
     */
    public String getDistance() {
        return distance;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getAddress() {
        return address;
    }

    public List<PhotoViewEntity> getPhotos() {
        return photos;
    }

    public String getClaimVerificationBadgeUrl(){
        return claimVerificationBadgeUrl;
    }

    public void setHashedId(String hashedId) {
        this.hashedId = hashedId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhotos(List<PhotoViewEntity> photos) {
        this.photos = photos;
    }

    public void setClaimVerificationBadgeUrl(String claimVerificationBadgeUrl){
        this.claimVerificationBadgeUrl = claimVerificationBadgeUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a subclass instance never equals a PointViewEntity.
        if (o == null || getClass() != o.getClass()) return false;

        PointViewEntity that = (PointViewEntity) o;

        // Null-safe per field: two nulls match and a null against a value does not; lat and lng
        // compare with Double.equals, so 0.0 and -0.0 differ.
        if (hashedId != null ? !hashedId.equals(that.hashedId) : that.hashedId != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (layer != null ? !layer.equals(that.layer) : that.layer != null) return false;
        if (rate != null ? !rate.equals(that.rate) : that.rate != null) return false;
        if (vote != null ? !vote.equals(that.vote) : that.vote != null) return false;
        if (distance != null ? !distance.equals(that.distance) : that.distance != null)
            return false;
        if (lat != null ? !lat.equals(that.lat) : that.lat != null) return false;
        if (lng != null ? !lng.equals(that.lng) : that.lng != null) return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        // Photo lists match only when they hold equal PhotoViewEntity elements in the same order.
        if (photos != null ? !photos.equals(that.photos) : that.photos != null) return false;
        return claimVerificationBadgeUrl != null ? claimVerificationBadgeUrl.equals(that.claimVerificationBadgeUrl) : that.claimVerificationBadgeUrl == null;
    }

    @Override
    public int describeContents() {
        // 0 flags that nothing such as a file descriptor is written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match PointViewEntity(Parcel) exactly; the Parcel holds only values, so
        // reordering one side misreads every later field.
        dest.writeString(this.hashedId);
        dest.writeString(this.name);
        dest.writeString(this.layer);
        dest.writeString(this.rate);
        dest.writeString(this.vote);
        dest.writeString(this.distance);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.address);
        // The list goes in as a count followed by each PhotoViewEntity's own parcel data.
        dest.writeTypedList(this.photos);
        dest.writeString(this.claimVerificationBadgeUrl);
    }

    /**
     * Mirror of writeToParcel, reading the same order back; CREATOR calls it.
     */
    public PointViewEntity(Parcel in) {
        this.hashedId = in.readString();
        this.name = in.readString();
        this.layer = in.readString();
        this.rate = in.readString();
        this.vote = in.readString();
        this.distance = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.address = in.readString();
        // Rebuilds photos through PhotoViewEntity.CREATOR, so that class's reader must match its
        // writer.
        this.photos = in.createTypedArrayList(PhotoViewEntity.CREATOR);
        this.claimVerificationBadgeUrl = in.readString();
    }

    /**
     * Android finds this static field by name when unparceling PointViewEntity, including inside
     * typed lists.
     */
    public static final Parcelable.Creator<PointViewEntity> CREATOR = new Parcelable.Creator<PointViewEntity>() {
        @Override
        public PointViewEntity createFromParcel(Parcel source) {
            return new PointViewEntity(source);
        }

        @Override
        public PointViewEntity[] newArray(int size) {
            return new PointViewEntity[size];
        }
    };
}
