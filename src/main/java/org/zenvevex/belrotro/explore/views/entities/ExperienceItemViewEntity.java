/*
 * Turns an experience response model into a view entity with its id, author, comment, point, photo
 * list, share data and a bottom shadow flag, and sends it through Android Parcels.
 * fromResponseModel converts each nested part with that part's own fromResponseModel and always
 * starts with the flag off; the setters can change any part later. writeToParcel and the Parcel
 * constructor must keep the same field order, because the Parcel stores no field names.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreExperienceItemResponseModel;
import org.zenvevex.belrotro.explore.models.entity.responses.ExplorePhotoResponseModel;

public class ExperienceItemViewEntity extends BlockDataViewEntity implements Parcelable {
    private String id;
    private AuthorViewEntity author;
    private CommentViewEntity comment;
    private PointViewEntity point;
    private List<PhotoViewEntity> photos;
    private ExperienceShareViewEntity share;
    /**
     * Not taken from the response: fromResponseModel sets it to false. It still counts in equals
     * and hashCode and is carried through the Parcel.
     */
    private boolean hasBottomShadow;

    public ExperienceItemViewEntity(String id, AuthorViewEntity author, CommentViewEntity comment, PointViewEntity point, List<PhotoViewEntity> photos, ExperienceShareViewEntity share, boolean hasBottomShadow) {
        this.id = id;
        this.author = author;
        this.comment = comment;
        this.point = point;
        this.photos = photos;
        this.share = share;
        this.hasBottomShadow = hasBottomShadow;
    }

    /**
     * Returns null for a null model. A null photo list stays null instead of becoming empty. Each
     * photo model is mapped in order, so three models give three entries, and a null model gives a
     * null entry.
     */
    public static ExperienceItemViewEntity fromResponseModel(ExploreExperienceItemResponseModel responseModel) {
        if (responseModel == null) {
            return null;
        }
        List<PhotoViewEntity> photos = null;
        if (responseModel.getPhotos() != null) {
            photos = new ArrayList<>();
            for (ExplorePhotoResponseModel photoModel : responseModel.getPhotos()) {
                photos.add(PhotoViewEntity.fromResponseModel(photoModel));
            }
        }

        // Each nested sub-model is handed over without a null check, so every converter also
        // receives nulls.
        return new ExperienceItemViewEntity(
                responseModel.getId(),
                AuthorViewEntity.fromResponseModel(responseModel.getAuthor()),
                CommentViewEntity.fromResponseModel(responseModel.getComment()),
                PointViewEntity.fromResponseModel(responseModel.getPoint()),
                photos,
                ExperienceShareViewEntity.fromResponseModel(responseModel.getShare()),
                false
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // getClass is used instead of instanceof, so an instance of a subclass never equals one of
        // this class.
        if (o == null || getClass() != o.getClass())
            return false;

        ExperienceItemViewEntity that = (ExperienceItemViewEntity) o;

        // The boolean is compared first, then each reference with a null-safe check: two nulls
        // match, but a null and a value do not. Photos are compared with List.equals, element by
        // element in order.
        if (hasBottomShadow != that.hasBottomShadow)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null)
            return false;
        if (author != null ? !author.equals(that.author) : that.author != null)
            return false;
        if (comment != null ? !comment.equals(that.comment) : that.comment != null)
            return false;
        if (point != null ? !point.equals(that.point) : that.point != null)
            return false;
        //noinspection SimplifiableIfStatement
        if (photos != null ? !photos.equals(that.photos) : that.photos != null)
            return false;
        return share != null ? share.equals(that.share) : that.share == null;
    }

    @Override
    public int hashCode() {
        // comment, point and the photos have no hashCode of their own, so they are left out.
        int result = id != null ? id.hashCode() : 0;
        // Each step multiplies by 31 and adds the next hash. With id, author and share all null, a
        // true flag gives 1 and a false flag gives 0.
        result = 31 * result + (author != null ? author.hashCode() : 0);
        result = 31 * result + (share != null ? share.hashCode() : 0);
        result = 31 * result + (hasBottomShadow ? 1 : 0);
        return result;
    }

    public AuthorViewEntity getAuthor() {
        return author;
    }

    public CommentViewEntity getComment() {
        return comment;
    }

    public String getId() {
        return id;
    }

    public List<PhotoViewEntity> getPhotos() {
        return photos;
    }

    public PointViewEntity getPoint() {
        return point;
    }

    public ExperienceShareViewEntity getShare() {
        return share;
    }

    public boolean isHasBottomShadow() {
        return hasBottomShadow;
    }

    public void setAuthor(AuthorViewEntity author) {
        this.author = author;
    }

    public void setComment(CommentViewEntity comment) {
        this.comment = comment;
    }

    public void setHasBottomShadow(boolean hasBottomShadow) {
        this.hasBottomShadow = hasBottomShadow;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhotos(List<PhotoViewEntity> photos) {
        this.photos = photos;
    }

    public void setPoint(PointViewEntity point) {
        this.point = point;
    }

    public void setShare(ExperienceShareViewEntity share) {
        this.share = share;
    }

    //region Implementing Parcelable methods
    public static final Parcelable.Creator<ExperienceItemViewEntity> CREATOR = new Parcelable.Creator<ExperienceItemViewEntity>() {
        public ExperienceItemViewEntity createFromParcel(Parcel in) {
            return new ExperienceItemViewEntity(in);
        }

        public ExperienceItemViewEntity[] newArray(int size) {
            return new ExperienceItemViewEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, author, comment, point, photos, share, flag. If only one side is
        // reordered, every later field is read wrong.
        dest.writeString(this.id);
        dest.writeParcelable(this.author, flags);
        dest.writeParcelable(this.comment, flags);
        dest.writeParcelable(this.point, flags);
        // writeTypedList marks a null list, so createTypedArrayList gives back null and not an
        // empty list.
        dest.writeTypedList(this.photos);
        dest.writeParcelable(this.share, flags);
        // Stored as 1 or 0 and read back with any non-zero value meaning true.
        dest.writeInt(this.hasBottomShadow ? 1 : 0);
    }

    public ExperienceItemViewEntity(Parcel in) {
        this.id = in.readString();
        // Each nested Parcelable is read with its own class loader so the Parcel can rebuild the
        // concrete class it wrote.
        this.author = in.readParcelable(AuthorViewEntity.class.getClassLoader());
        this.comment = in.readParcelable(CommentViewEntity.class.getClassLoader());
        this.point = in.readParcelable(PointViewEntity.class.getClassLoader());
        this.photos = in.createTypedArrayList(PhotoViewEntity.CREATOR);
        this.share = in.readParcelable(ExperienceShareViewEntity.class.getClassLoader());
        this.hasBottomShadow = in.readInt() != 0;
    }
    //endregion
}
