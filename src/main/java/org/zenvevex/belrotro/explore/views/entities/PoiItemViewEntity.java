/*
 * Holds the display data for one place item (name, size type, description, coordinates, rate,
 * vote, distance, address, photos and a badge URL), built from an ExplorePoiItemResponseModel by
 * fromResponseModel or rebuilt from a Parcel through CREATOR. fromResponseModel copies the
 * response fields one-to-one, converts each photo through PhotoViewEntity.fromResponseModel and
 * starts hasBottomShadow as false, which callers can change later with its setter. equals and
 * hashCode read the current field values, so changing a field through a setter changes the result
 * of both. writeToParcel and the Parcel constructor must walk the fields in the same order, since
 * the Parcel carries values only and no field names.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.models.entity.responses.ExplorePhotoResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExplorePoiItemResponseModel;

public class PoiItemViewEntity extends BlockDataViewEntity implements Parcelable {
    /**
     * Named size-type strings; the size field holds whatever string the response supplied and is
     * not checked against these in this class.
     */
    public static final String SIZE_TYPE_LANDSCAPE_LARGE = "LANDSCAPE_LARGE";
    public static final String SIZE_TYPE_LANDSCAPE_MEDIUM = "LANDSCAPE_MEDIUM";
    public static final String SIZE_TYPE_LANDSCAPE_SMALL = "LANDSCAPE_SMALL";
    public static final String SIZE_TYPE_LANDSCAPE_XSMALL = "LANDSCAPE_XSMALL";
    public static final String SIZE_TYPE_LANDSCAPE_FIT = "LANDSCAPE_FIT";
    public static final String SIZE_TYPE_PORTRAIT = "PORTRAIT";
    public static final String SIZE_TYPE_SQUARE_LARGE = "SQUARE_LARGE";
    public static final String SIZE_TYPE_SQUARE_MEDIUM = "SQUARE_MEDIUM";
    public static final String SIZE_TYPE_SQUARE_SMALL = "SQUARE_SMALL";
    public static final String SIZE_TYPE_NO_PHOTO = "NO_PHOTO";
    public static final String SIZE_TYPE_GALLERY = "GALLERY";

    private String hashedID;
    private String name;
    private String size;
    private String description;
    private Double latitude;
    private Double longitude;
    private String rate;
    private String vote;
    private String distance;
    private String address;
    /**
     * Null when the response had no photo list; an empty response list gives an empty list, not
     * null.
     */
    private List<PhotoViewEntity> photos;
    private String claimVerificationBadgeUrl;
    /**
     * Not part of the response: fromResponseModel always sets it to false, and only the
     * constructor or setHasBottomShadow give it another value.
     */
    private boolean hasBottomShadow;

    /**
     * Returns null for a null response rather than throwing, so callers must check the result.
     */
    public static PoiItemViewEntity fromResponseModel(ExplorePoiItemResponseModel responseModel){
        if(responseModel == null){
            return null;
        } else {
            // Starts as null so that a missing photo list stays missing instead of turning into an
            // empty list.
            List<PhotoViewEntity> photoViewEntities = null;
            if(responseModel.getPhotos() != null){
                photoViewEntities = new ArrayList<>();
                // Conversion keeps the response order; each entry becomes whatever
                // PhotoViewEntity.fromResponseModel returns for it.
                for (ExplorePhotoResponseModel photoResponseModel : responseModel.getPhotos()){
                    photoViewEntities.add(PhotoViewEntity.fromResponseModel(photoResponseModel));
                }
            }
            // Arguments must follow the constructor's parameter order; several neighbours are all
            // Strings, so a swap would still compile.
            return new PoiItemViewEntity(
                    responseModel.getHashedID(),
                    responseModel.getName(),
                    responseModel.getSize(),
                    responseModel.getDescription(),
                    responseModel.getLatitude(),
                    responseModel.getLongitude(),
                    responseModel.getRate(),
                    responseModel.getVote(),
                    responseModel.getDistance(),
                    responseModel.getAddress(),
                    photoViewEntities,
                    responseModel.getClaimVerifyUrl(),
                    false
            );
        }
    }

    public PoiItemViewEntity(String hashedID, String name, String size, String description, Double latitude, Double longitude, String rate, String vote, String distance, String address, List<PhotoViewEntity> photos, String claimVerificationBadgeUrl, boolean hasBottomShadow) {
        this.hashedID = hashedID;
        this.name = name;
        this.size = size;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.rate = rate;
        this.vote = vote;
        this.distance = distance;
        this.address = address;
        this.photos = photos;
        this.claimVerificationBadgeUrl = claimVerificationBadgeUrl;
        this.hasBottomShadow = hasBottomShadow;
    }

    public String getHashedID() {
        return hashedID;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getDescription() {
        return description;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getRate() {
        return rate;
    }

    public String getVote() {
        return vote;
    }

    public String getDistance() {
        if(distance == null || distance.isEmpty())
            return "\u00A0";
        return distance;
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

    public boolean isHasBottomShadow() {
        return hasBottomShadow;
    }

    public void setHashedID(String hashedID) {
        this.hashedID = hashedID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhotos(List<PhotoViewEntity> photos) {
        this.photos = photos;
    }

    public void setClaimVerificationBadgeUrl(String claimVerificationBadgeUrl){
        this.claimVerificationBadgeUrl = claimVerificationBadgeUrl;
    }

    public void setHasBottomShadow(boolean hasBottomShadow) {
        this.hasBottomShadow = hasBottomShadow;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-cut first; then getClass rather than instanceof, so a subclass instance
        // never equals a PoiItemViewEntity.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PoiItemViewEntity that = (PoiItemViewEntity) o;

        if (hasBottomShadow != that.hasBottomShadow) return false;
        // Each field check is null-safe: two nulls match, and a null against a value does not.
        if (hashedID != null ? !hashedID.equals(that.hashedID) : that.hashedID != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (size != null ? !size.equals(that.size) : that.size != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        // Double.equals compares bit patterns, so 0.0 and -0.0 are unequal here while NaN equals
        // NaN.
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null)
            return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null)
            return false;
        if (rate != null ? !rate.equals(that.rate) : that.rate != null) return false;
        if (vote != null ? !vote.equals(that.vote) : that.vote != null) return false;
        if (distance != null ? !distance.equals(that.distance) : that.distance != null)
            return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        // List.equals matches element by element in order, relying on PhotoViewEntity.equals for
        // each pair.
        if (photos != null ? !photos.equals(that.photos) : that.photos != null) return false;
        return claimVerificationBadgeUrl != null ? claimVerificationBadgeUrl.equals(that.claimVerificationBadgeUrl) : that.claimVerificationBadgeUrl == null;
    }

    @Override
    public int hashCode() {
        // The photos have no hashCode of their own, so they are left out.
        int result = hashedID != null ? hashedID.hashCode() : 0;
        // Folds each field in with the multiply-by-31 step, letting int overflow wrap. Hashing a
        // subset of the fields that equals compares still gives equal objects equal hashes.
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (rate != null ? rate.hashCode() : 0);
        result = 31 * result + (vote != null ? vote.hashCode() : 0);
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (claimVerificationBadgeUrl != null ? claimVerificationBadgeUrl.hashCode() : 0);
        // Adds 1 for a shadow and 0 without, so with every other field null the result is 1 or 0.
        result = 31 * result + (hasBottomShadow ? 1 : 0);
        return result;
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must match the read order in PoiItemViewEntity(Parcel); changing one
        // side alone shifts every later field.
        dest.writeString(this.hashedID);
        dest.writeString(this.name);
        dest.writeString(this.size);
        dest.writeString(this.description);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.rate);
        dest.writeString(this.vote);
        dest.writeString(this.distance);
        dest.writeString(this.address);
        // The photo list is written as its element count followed by each PhotoViewEntity's own
        // writeToParcel output.
        dest.writeTypedList(this.photos);
        dest.writeString(this.claimVerificationBadgeUrl);
        // The boolean is stored as int 1 or 0; the Parcel constructor reads any non-zero value
        // back as true.
        dest.writeInt(this.hasBottomShadow ? 1 : 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; CREATOR calls it.
     */
    public PoiItemViewEntity(Parcel in) {
        this.hashedID = in.readString();
        this.name = in.readString();
        this.size = in.readString();
        this.description = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.rate = in.readString();
        this.vote = in.readString();
        this.distance = in.readString();
        this.address = in.readString();
        // createTypedArrayList rebuilds each photo through PhotoViewEntity.CREATOR, so that
        // class's reader must match its writer.
        this.photos = in.createTypedArrayList(PhotoViewEntity.CREATOR);
        this.claimVerificationBadgeUrl = in.readString();
        this.hasBottomShadow = in.readInt() != 0;
    }

    /**
     * Android looks up this public static field by name to recreate instances from a Parcel;
     * newArray sizes arrays for typed array reads.
     */
    public static final Parcelable.Creator<PoiItemViewEntity> CREATOR = new Parcelable.Creator<PoiItemViewEntity>() {
        @Override
        public PoiItemViewEntity createFromParcel(Parcel source) {
            return new PoiItemViewEntity(source);
        }

        @Override
        public PoiItemViewEntity[] newArray(int size) {
            return new PoiItemViewEntity[size];
        }
    };
}
