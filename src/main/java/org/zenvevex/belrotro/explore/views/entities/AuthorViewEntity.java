/*
 * Holds an author's id, avatar URL, level URL, level name and name. It is built from
 * ExploreAuthorResponseModel and carried as a Parcelable. Equality and hash cover all five fields,
 * with strings compared null-safely. It is not a BlockDataViewEntity subclass, so it cannot be a
 * block's payload by itself. writeToParcel and the Parcel constructor must keep one field order.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreAuthorResponseModel;

public class AuthorViewEntity implements Parcelable {

    private long id;
    private String avatarUrl;
    private String levelUrl;
    private String levelName;
    private String name;

    /**
     * A null model gives null; otherwise each getter's value is copied unchanged.
     */
    public static AuthorViewEntity fromResponseModel(ExploreAuthorResponseModel model) {
        if (model == null) return null;
        return new AuthorViewEntity(
                model.getId(),
                model.getAvatarUrl(),
                model.getLevelUrl(),
                model.getLevelName(),
                model.getName());
    }

    public AuthorViewEntity(long id, String avatarUrl, String levelUrl, String levelName, String name) {
        this.id = id;
        this.avatarUrl = avatarUrl;
        this.levelUrl = levelUrl;
        this.levelName = levelName;
        this.name = name;
    }

    /**
     * The cheap primitive id check runs first, before the null-safe string comparisons. Two
     * authors with equal ids but different names are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AuthorViewEntity that = (AuthorViewEntity) o;

        if (id != that.id) return false;
        if (avatarUrl != null ? !avatarUrl.equals(that.avatarUrl) : that.avatarUrl != null) return false;
        if (levelUrl != null ? !levelUrl.equals(that.levelUrl) : that.levelUrl != null) return false;
        if (levelName != null ? !levelName.equals(that.levelName) : that.levelName != null)
            return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its upper and lower halves. For example, id 5
        // gives 5. Ids 1 and 1L<<32 both give 1, so they share a hash bucket, although equals
        // still tells them apart.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (avatarUrl != null ? avatarUrl.hashCode() : 0);
        result = 31 * result + (levelUrl != null ? levelUrl.hashCode() : 0);
        result = 31 * result + (levelName != null ? levelName.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    /**
     * Getters return the stored references unchanged, including null for fields the response left
     * empty.
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getId() {
        return id;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelUrl() {
        return levelUrl;
    }

    public String getName() {
        return name;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelUrl(String levelUrl) {
        this.levelUrl = levelUrl;
    }

    public void setName(String nickname) {
        this.name = nickname;
    }

    /**
     * Android finds this field by name to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<AuthorViewEntity> CREATOR = new Parcelable.Creator<AuthorViewEntity>() {
        public AuthorViewEntity createFromParcel(Parcel in) {
            return new AuthorViewEntity(in);
        }

        public AuthorViewEntity[] newArray(int size) {
            return new AuthorViewEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The long id is written first, then the four strings; the Parcel constructor reads them in
     * exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(avatarUrl);
        dest.writeString(levelUrl);
        dest.writeString(levelName);
        dest.writeString(name);
    }

    /**
     * A different read order would put one URL into another field without any error.
     */
    public AuthorViewEntity(Parcel in) {
        id = in.readLong();
        avatarUrl = in.readString();
        levelUrl = in.readString();
        levelName = in.readString();
        name = in.readString();
    }
}
