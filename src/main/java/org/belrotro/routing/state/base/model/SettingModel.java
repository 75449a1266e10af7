/*
 * Carries a setting entry's title, tag and two icon bitmaps (light and night), and flattens them
 * to and from an Android Parcel. writeToParcel writes the four fields in a fixed order. The Parcel
 * constructor, used by CREATOR, and readFromParcel both read them back in that same order, so all
 * three must be changed together.
 */
package org.belrotro.routing.state.base.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class SettingModel implements Parcelable {
    private String title;
    private String tag;
    private Bitmap lightIcon;
    private Bitmap nightIcon;

    public SettingModel() {
    }

    public Bitmap getLightIcon() {
        return lightIcon;
    }

    public Bitmap getNightIcon() {
        return nightIcon;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Overwrites every field of an existing instance from the parcel; it must read title, tag,
     * light icon and night icon in the order writeToParcel writes them, or values land in the
     * wrong fields.
     */
    public void readFromParcel(Parcel in) {
        title = in.readString();
        tag = in.readString();
        lightIcon = in.readParcelable(Bitmap.class.getClassLoader());
        nightIcon = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public void setLightIcon(Bitmap lightIcon) {
        this.lightIcon = lightIcon;
    }

    public void setNightIcon(Bitmap nightIcon) {
        this.nightIcon = nightIcon;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(tag);
        // writeParcelable accepts null, so a missing icon round-trips as null.
        dest.writeParcelable(lightIcon, flags);
        dest.writeParcelable(nightIcon, flags);
    }

    public SettingModel(String title,
                        String tag,
                        Bitmap lightIcon,
                        Bitmap nightIcon) {
        this.title = title;
        this.tag = tag;
        this.lightIcon = lightIcon;
        this.nightIcon = nightIcon;
    }

    public SettingModel(Parcel in) {
        title = in.readString();
        tag = in.readString();
        lightIcon = in.readParcelable(Bitmap.class.getClassLoader());
        nightIcon = in.readParcelable(Bitmap.class.getClassLoader());
    }

    /**
     * Used by the Android framework to rebuild single instances and arrays when unparcelling;
     * single instances go through the Parcel constructor.
     */
    public static final Parcelable.Creator<SettingModel> CREATOR = new Parcelable.Creator<SettingModel>() {
        @Override
        public SettingModel createFromParcel(Parcel source) {
            return new SettingModel(source);
        }

        @Override
        public SettingModel[] newArray(int size) {
            return new SettingModel[size];
        }
    };
}
