/*
 * Wraps a description title with a flag that says whether the title is HTML; it is mapped from the
 * domain Description and carried through Parcels. The flag is written as an int, 1 or 0, and read
 * back as true for any nonzero value. The writer and reader must agree on that encoding and on the
 * field order, flag then title.
 */
package org.zenvevex.belrotro.explore.presentation.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

import org.zenvevex.belrotro.explore.domain.model.responses.Description;

public class DescriptionViewEntity implements Parcelable {


    private boolean isHtml;
    private String title;

    public DescriptionViewEntity(Boolean html, String title) {
        isHtml = html;
        this.title = title;
    }

    public static DescriptionViewEntity fromResponseModel(Description descriptionResponseModel) {
        // A missing description maps to null, so an ExploreItemViewEntity built from a response
        // without a description holds a null description.
        if (descriptionResponseModel == null) return null;
        return new DescriptionViewEntity(descriptionResponseModel.getHtml(),
                descriptionResponseModel.getTitle());

    }

    public DescriptionViewEntity(Parcel in) {
        isHtml = in.readInt() != 0;
        title = in.readString();
    }

    public static final Creator<DescriptionViewEntity> CREATOR = new Creator<DescriptionViewEntity>() {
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isHtml ? 1 : 0);
        dest.writeString(title);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        DescriptionViewEntity resource = (DescriptionViewEntity) obj;
        return isHtml == resource.isHtml &&
                !(title != null ? !title.equals(resource.title) : resource.title != null);

    }

    @Override
    public int hashCode() {
        // Hashes a one-element array that holds the list [isHtml, title]. The result depends on
        // exactly the two fields that equals compares, so equal entities always give equal hashes.
        return Arrays.hashCode(new List[]{Arrays.asList(isHtml, title)});
    }

}
