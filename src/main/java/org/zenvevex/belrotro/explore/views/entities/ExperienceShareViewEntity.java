package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.explore.models.entity.responses.ExploreShareExperienceResponseModel;

/**
 * The share link of an experience, passed through a Parcel with its item.
 */
public class ExperienceShareViewEntity implements Parcelable {

    private String url;

    public ExperienceShareViewEntity(String url) {
        this.url = url;
    }

    /**
     * Returns null for a null response.
     */
    public static ExperienceShareViewEntity fromResponseModel(ExploreShareExperienceResponseModel response) {
        if (response == null) {
            return null;
        }
        return new ExperienceShareViewEntity(response.getUrl());
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ExperienceShareViewEntity that = (ExperienceShareViewEntity) obj;
        return url != null ? url.equals(that.url) : that.url == null;
    }

    @Override
    public int hashCode() {
        return url != null ? url.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    protected ExperienceShareViewEntity(Parcel in) {
        this.url = in.readString();
    }

    public static final Creator<ExperienceShareViewEntity> CREATOR = new Creator<ExperienceShareViewEntity>() {
        @Override
        public ExperienceShareViewEntity createFromParcel(Parcel source) {
            return new ExperienceShareViewEntity(source);
        }

        @Override
        public ExperienceShareViewEntity[] newArray(int size) {
            return new ExperienceShareViewEntity[size];
        }
    };
}
