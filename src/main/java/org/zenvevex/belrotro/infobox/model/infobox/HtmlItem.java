package org.zenvevex.belrotro.infobox.model.infobox;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Item holding an HTML content block with an optional icon and title.
 */
public class HtmlItem extends Item {

    @SerializedName("icon")
    private String icon;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    public HtmlItem() {
        // "html" is the type tag stored by Item.
        super("html");
    }

    /**
     * Reads the Item fields first, then icon, title and content, mirroring writeToParcel.
     */
    public HtmlItem(Parcel in) {
        super(in);
        icon = in.readString();
        title = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(icon);
        dest.writeString(title);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HtmlItem> CREATOR = new Creator<HtmlItem>() {
        @Override
        public HtmlItem createFromParcel(Parcel in) {
            return new HtmlItem(in);
        }

        @Override
        public HtmlItem[] newArray(int size) {
            return new HtmlItem[size];
        }
    };
}
