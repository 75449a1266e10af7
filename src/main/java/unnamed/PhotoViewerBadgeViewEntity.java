/*
 * Parcelable value holding five nullable strings: icon, title, text colour, action title and
 * action URL. Companion.fromDto maps an InfoSectionResponse to an entity and flattens its nested
 * action, while writeToParcel and Creator move the five strings through a Parcel in one fixed
 * order. equals, hashCode and toString cover all five fields, and each field may be null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PhotoViewerBadgeViewEntity implements Parcelable {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    /**
     * Android reads this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PhotoViewerBadgeViewEntity> CREATOR = new Creator();
    public final String icon;
    public final String title;
    public final String textColor;
    public final String actionTitle;
    public final String actionUrl;

    // Bits of mask select which arguments fall back to null.
    public PhotoViewerBadgeViewEntity(String icon, String title, String textColor, String actionTitle, String actionUrl, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x10 nulls only actionUrl, and mask 31 (all five bits) nulls every
        // argument.
        this((mask & 1) != 0 ? null : icon, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : textColor, (mask & 8) != 0 ? null : actionTitle,
                (mask & 0x10) != 0 ? null : actionUrl);
    }

    /**
     * Delegates to Companion.fromDto, so a null dto gives a null result.
     */
    public static final PhotoViewerBadgeViewEntity fromResponse(InfoSectionResponse dto) {
        return Companion.fromDto(dto);
    }

    public final String getActionTitle() {
        return this.actionTitle;
    }

    public final String getActionUrl() {
        return this.actionUrl;
    }

    public final String getIcon() {
        return this.icon;
    }

    @Override
    public final int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    public final String getTextColor() {
        return this.textColor;
    }

    @Override
    public boolean equals(Object o) {
        // Checks identity first, then type, then the fields in declaration order with
        // Intrinsics.areEqual, which treats two nulls as equal.
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhotoViewerBadgeViewEntity)) {
            return false;
        }
        PhotoViewerBadgeViewEntity other = (PhotoViewerBadgeViewEntity) o;
        if (!Intrinsics.areEqual(this.icon, other.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textColor, other.textColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionTitle, other.actionTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionUrl, other.actionUrl)) {
            return false;
        }
        return true;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0. With all fields null the hash is 0; with an icon whose hash is 1
        // and all other fields null it is 31^4 = 923521.
        String value = this.icon;
        int result = (value == null ? 0 : value.hashCode()) * 31;
        value = this.title;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.textColor;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.actionTitle;
        result = (result + (value == null ? 0 : value.hashCode())) * 31;
        value = this.actionUrl;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PhotoViewerBadgeViewEntity(icon=" + this.icon + ", title=" + this.title + ", textColor=" + this.textColor + ", actionTitle=" + this.actionTitle + ", actionUrl=" + this.actionUrl + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reads in createFromParcel: icon, title, textColor,
        // actionTitle, actionUrl. writeString accepts null, and readString gives it back.
        dest.writeString(this.icon);
        dest.writeString(this.title);
        dest.writeString(this.textColor);
        dest.writeString(this.actionTitle);
        dest.writeString(this.actionUrl);
    }

    public PhotoViewerBadgeViewEntity(String icon, String title, String textColor, String actionTitle, String actionUrl) {
        this.icon = icon;
        this.title = title;
        this.textColor = textColor;
        this.actionTitle = actionTitle;
        this.actionUrl = actionUrl;
    }

    public PhotoViewerBadgeViewEntity() {
        // 31 sets all five mask bits, so every field is null whatever is passed.
        this((String)null, (String)null, (String)null, (String)null, (String)null, 31, (DefaultConstructorMarker)null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PhotoViewerBadgeViewEntity fromDto(InfoSectionResponse dto) {
            // A null dto gives a null entity rather than an empty one.
            if (dto == null) {
                return null;
            } else {
                String icon = dto.getIcon();
                String title = dto.getTitle();
                String textColor = dto.getTextColor();
                InfoSectionResponse.InfoSectionAction action = dto.getAction();
                // A null action leaves both actionTitle and actionUrl null; getAction() is read
                // once for each.
                String actionTitle = action != null ? action.getTitle() : null;
                action = dto.getAction();
                return new PhotoViewerBadgeViewEntity(icon, title, textColor, actionTitle, action != null ? action.getAction() : null);
            }
        }

        public Companion() {
        }
    }

    public static final class Creator implements Parcelable.Creator<PhotoViewerBadgeViewEntity> {
        @Override
        public final PhotoViewerBadgeViewEntity createFromParcel(Parcel parcel) {
            // Reads the five strings in the order writeToParcel wrote them.
            return new PhotoViewerBadgeViewEntity(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final PhotoViewerBadgeViewEntity[] newArray(int size) {
            // The returned array holds size null entries.
            return new PhotoViewerBadgeViewEntity[size];
        }
    }
}
