/*
 * Wraps a description title and a flag saying whether that title is HTML. It converts from the
 * response model and passes through a Parcel, with the flag written as an int and then the title
 * as a string, read back in the same order. equals compares the flag and then the title, with null
 * titles matching only each other.
 */
package org.zenvevex.belrotro.explore.views.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

import org.zenvevex.belrotro.explore.models.entity.responses.Description;

public class DescriptionViewEntity implements Parcelable {
    private boolean isHtml;
    private String title;

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public DescriptionViewEntity(Boolean isHtml, String title) {
        this.isHtml = isHtml;
        this.title = title;
    }

    /**
     * Returns null for a null response, so callers such as ExploreItemViewEntity may end up
     * holding a null description.
     */
    public static DescriptionViewEntity fromResponseModel(Description responseModelDescription) {
        if (responseModelDescription == null) return null;
        return new DescriptionViewEntity(responseModelDescription.getHtml(), responseModelDescription.getTitle());
    }

    public DescriptionViewEntity(Parcel in) {
        // Any nonzero int reads back as true; writeToParcel only writes 1 or 0.
        this.isHtml = in.readInt() != 0;
        this.title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isHtml? 1 : 0);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DescriptionViewEntity> CREATOR = new Parcelable.Creator<DescriptionViewEntity>() {
        @Override
        public DescriptionViewEntity createFromParcel(Parcel in) {
            return new DescriptionViewEntity(in);
        }

        @Override
        public DescriptionViewEntity[] newArray(int size) {
            return new DescriptionViewEntity[size];
        }
    };

    public boolean getHtml() {
        return isHtml;
    }

    public void setHtml(boolean html) {
        isHtml = html;
    }

    /**
     * A boxed overload; as in the constructor, unboxing makes a null argument throw.
     */
    public void setHtml(Boolean html) {
        isHtml = html;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DescriptionViewEntity that = (DescriptionViewEntity) o;

        if (isHtml != that.isHtml) return false;
        return title != null ? title.equals(that.title) : that.title == null;
    }

    @Override
    public int hashCode() {
        // Hashes a one-element array whose element is a list of the boxed flag and the title. A
        // null title is therefore allowed, and instances that are equal get equal hashes.
        return Arrays.hashCode(new List[]{Arrays.asList(isHtml, title)});
    }
}
