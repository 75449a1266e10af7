package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreExperienceInvitationItemResponseModel;

/**
 * View model for the block inviting the user to add an experience. The parcel field order is id,
 * title, then description.
 */
public class ExperienceInvitationItemViewEntity extends BlockDataViewEntity implements Parcelable {
    private String id;
    private String title;
    private String description;

    public ExperienceInvitationItemViewEntity(String id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    /**
     * Returns null for a null response.
     */
    public static ExperienceInvitationItemViewEntity fromResponseModel(ExploreExperienceInvitationItemResponseModel responseModel) {
        if (responseModel == null) {
            return null;
        }
        return new ExperienceInvitationItemViewEntity(responseModel.getId(), responseModel.getTitle(), responseModel.getDescription());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ExperienceInvitationItemViewEntity that = (ExperienceInvitationItemViewEntity) o;

        if (id != null ? !id.equals(that.id) : that.id != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null)
            return false;
        return description != null ? description.equals(that.description) : that.description == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    //region implementing Parcelable
    public static final Parcelable.Creator<ExperienceInvitationItemViewEntity> CREATOR = new Parcelable.Creator<ExperienceInvitationItemViewEntity>() {
        public ExperienceInvitationItemViewEntity createFromParcel(Parcel in) {
            return new ExperienceInvitationItemViewEntity(in);
        }

        public ExperienceInvitationItemViewEntity[] newArray(int size) {
            return new ExperienceInvitationItemViewEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
    }

    public ExperienceInvitationItemViewEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
    }
    //endregion
}
