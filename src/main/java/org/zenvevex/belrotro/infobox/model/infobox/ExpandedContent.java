package org.zenvevex.belrotro.infobox.model.infobox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.zenvevex.belrotro.utils.CollectionUtils;

/**
 * Expanded infobox content: header texts plus its tabs.
 */
public class ExpandedContent implements Parcelable {
    @SerializedName("icon")
    private String icon;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("description")
    private String description;
    @SerializedName("tabs")
    private List<Tab> tabs;
    private int resIcon;

    public ExpandedContent() {
    }

    /**
     * Reads in the same order as writeToParcel. Tabs are rebuilt through Tab.CREATOR.
     */
    public ExpandedContent(Parcel in) {
        icon = in.readString();
        title = in.readString();
        subtitle = in.readString();
        description = in.readString();
        tabs = in.createTypedArrayList(Tab.CREATOR);
    }

    public static final Creator<ExpandedContent> CREATOR = new Creator<ExpandedContent>() {
        @Override
        public ExpandedContent createFromParcel(Parcel in) {
            return new ExpandedContent(in);
        }

        @Override
        public ExpandedContent[] newArray(int size) {
            return new ExpandedContent[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<Tab> getTabs() {
        return tabs;
    }

    public String getTitle() {
        return title;
    }

    /**
     * getTabs can return null, for example when the JSON has no tabs, so call this before
     * iterating.
     */
    public boolean hasTabs() {
        return CollectionUtils.isNotEmpty(tabs);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTabs(List<Tab> tabs) {
        this.tabs = tabs;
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
        dest.writeString(icon);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(description);
        dest.writeTypedList(tabs);
    }
}
