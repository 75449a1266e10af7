package org.zenvevex.belrotro.infobox.model.infobox;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Collapsed infobox content: header texts plus the action buttons.
 */
public class BriefContent implements Parcelable {
    @SerializedName("icon")
    private String icon;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("message")
    private String message;
    @SerializedName("description")
    private String description;
    @SerializedName("address")
    private String address;
    @SerializedName("actions")
    private List<ActionItem> actions;
    private int resIcon;

    public BriefContent() {
    }

    /**
     * Reads in the same order as writeToParcel. Actions are rebuilt through ActionItem.CREATOR, so
     * each one comes back without its consumer and with isActionable false.
     */
    public BriefContent(Parcel in) {
        icon = in.readString();
        title = in.readString();
        subtitle = in.readString();
        message = in.readString();
        description = in.readString();
        address = in.readString();
        actions = in.createTypedArrayList(ActionItem.CREATOR);
    }

    public static final Creator<BriefContent> CREATOR = new Creator<BriefContent>() {
        @Override
        public BriefContent createFromParcel(Parcel in) {
            return new BriefContent(in);
        }

        @Override
        public BriefContent[] newArray(int size) {
            return new BriefContent[size];
        }
    };

    /**
     * Can be null when the JSON or the parcel carried no actions.
     */
    public List<ActionItem> getActions() {
        return actions;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getMessage() {
        return message;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setActions(List<ActionItem> actions) {
        this.actions = actions;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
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
        dest.writeString(message);
        dest.writeString(description);
        dest.writeString(address);
        // Must stay last, matching the read of actions at the end of BriefContent(Parcel).
        dest.writeTypedList(actions);
    }
}
