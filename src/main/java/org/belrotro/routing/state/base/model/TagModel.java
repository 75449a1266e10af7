package org.belrotro.routing.state.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable route tag for the tag guide: the tag's name and its drawable resource id.
 */
public class TagModel implements Parcelable {
    private final String name;
    private final int icon;

    public TagModel(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    /**
     * Reads in the order writeToParcel writes: name, then icon.
     */
    public TagModel(Parcel in) {
        name = in.readString();
        icon = in.readInt();
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(icon);
    }

    public static final Parcelable.Creator<TagModel> CREATOR = new Parcelable.Creator<TagModel>() {
        @Override
        public TagModel createFromParcel(Parcel source) {
            return new TagModel(source);
        }

        @Override
        public TagModel[] newArray(int size) {
            return new TagModel[size];
        }
    };
}
