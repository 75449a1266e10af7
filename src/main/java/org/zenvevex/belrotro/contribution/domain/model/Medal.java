package org.zenvevex.belrotro.contribution.domain.model;

import java.util.Objects;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import org.zenvevex.belrotro.utils.StringUtils;

/**
 * Parcelable medal. clickable is written and read with the other fields, so a medal restored from a
 * Parcel keeps its isOpenable() value.
 */
public class Medal implements Parcelable {
    public static final Creator<Medal> CREATOR = new Creator<Medal>() {
        @Override
        public Medal createFromParcel(Parcel in) {
            return new Medal(in);
        }

        @Override
        public Medal[] newArray(int size) {
            return new Medal[size];
        }
    };
    public String id;
    public String title;
    public String subtitle;
    public String description;
    public String imageUrl;
    public String iconUrl;
    public Status status;
    public float progress;
    /**
     * Both color strings go to Color.parseColor, for example "#FF0000" or "#80FF0000". Null or
     * empty means no color.
     */
    public String primaryTextColor;
    public String primaryBackgroundColor;
    public boolean isFocused;
    public boolean clickable;

    public enum Status {
        INACTIVE,
        ACTIVE,
        PROGRESSIVE,
        LOCKED
    }

    public Medal(String id,
                 String title,
                 String subtitle,
                 String description,
                 String imageUrl,
                 String iconUrl,
                 Status status,
                 float progress,
                 String primaryTextColor,
                 String primaryBackgroundColor,
                 boolean isFocused,
                 boolean clickable) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.imageUrl = imageUrl;
        this.iconUrl = iconUrl;
        this.status = status;
        this.progress = progress;
        this.primaryTextColor = primaryTextColor;
        this.primaryBackgroundColor = primaryBackgroundColor;
        this.isFocused = isFocused;
        this.clickable = clickable;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param o the reference object with which to compare.
     * @return {@code true} if this object is the same as the obj
     * argument; {@code false} otherwise.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality covers every field except clickable, and hashCode uses the same set. isFocused
        // is included, so toggling focus changes both equals and hashCode. Do not keep a medal as
        // a hash key while its focus can change.
        if (!(o instanceof Medal)) return false;
        Medal medal = (Medal) o;
        return Float.compare(medal.progress, progress) == 0 && isFocused == medal.isFocused &&
                Objects.equals(id, medal.id) &&
                Objects.equals(title, medal.title) &&
                Objects.equals(subtitle, medal.subtitle) &&
                Objects.equals(description, medal.description) &&
                Objects.equals(imageUrl, medal.imageUrl) &&
                Objects.equals(iconUrl, medal.iconUrl) &&
                status == medal.status &&
                Objects.equals(primaryTextColor, medal.primaryTextColor) &&
                Objects.equals(primaryBackgroundColor, medal.primaryBackgroundColor);
    }

    /**
     * Null or empty gives 0, which as an ARGB int is fully transparent. A string Color.parseColor
     * cannot read throws IllegalArgumentException.
     */
    public int getBackgroundColor() {
        return StringUtils.isNotEmpty(primaryBackgroundColor) ? Color.parseColor(primaryBackgroundColor) : 0;
    }

    public int getTextColor() {
        return StringUtils.isNotEmpty(primaryTextColor) ? Color.parseColor(primaryTextColor) : 0;
    }

    /**
     * Returns a hash code value for this object. This method is
     * supported for the benefit of hash tables such as those provided by
     * {@link java.util.HashMap}.
     * <p>
     * The general contract of {@code hashCode} is:
     * <ul>
     * <li>Whenever it is invoked on the same object more than once during
     * an execution of a Java application, the {@code hashCode} method
     * must consistently return the same integer, provided no information
     * used in {@code equals} comparisons on the object is modified.
     * This integer need not remain consistent from one execution of an
     * application to another execution of the same application.
     * <li>If two objects are equal according to the {@code equals(Object)}
     * method, then calling the {@code hashCode} method on each of
     * the two objects must produce the same integer result.
     * <li>It is <em>not</em> required that if two objects are unequal
     * according to the {@link Object#equals(Object)}
     * method, then calling the {@code hashCode} method on each of the
     * two objects must produce distinct integer results.  However, the
     * programmer should be aware that producing distinct integer results
     * for unequal objects may improve the performance of hash tables.
     * </ul>
     * <p>
     * As much as is reasonably practical, the hashCode method defined by
     * class {@code Object} does return distinct integers for distinct
     * objects. (This is typically implemented by converting the internal
     * address of the object into an integer, but this implementation
     * technique is not required by the
     * Java&trade; programming language.)
     *
     * @return a hash code value for this object.
     * @see Object#equals(Object)
     * @see System#identityHashCode
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, title, subtitle, description, imageUrl, iconUrl, status, progress, primaryTextColor,
                primaryBackgroundColor, isFocused);
    }

    public boolean isActive() {
        return Status.ACTIVE == status;
    }

    /**
     * True for any non-null status except LOCKED. This is separate from the clickable flag, which
     * isOpenable reports.
     */
    public boolean isClickable() {
        return status != null && status != Status.LOCKED;
    }

    public boolean isOpenable() {
        return clickable;
    }

    public boolean isProgressive() {
        return Status.PROGRESSIVE == status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order must match the Parcel constructor exactly. clickable is written last.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.description);
        dest.writeString(this.imageUrl);
        dest.writeString(this.iconUrl);
        // The status is written by its name. A null status is written as a null string and read
        // back as null.
        if (this.status != null) {
            dest.writeString(this.status.name());
        } else {
            dest.writeString(null);
        }
        dest.writeFloat(this.progress);
        dest.writeString(this.primaryTextColor);
        dest.writeString(this.primaryBackgroundColor);
        // Written as 1 or 0. The reader treats only 1 as true.
        dest.writeInt(this.isFocused ? 1 : 0);
        dest.writeInt(this.clickable ? 1 : 0);
    }

    public Medal(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.description = in.readString();
        this.imageUrl = in.readString();
        this.iconUrl = in.readString();
        String status = in.readString();
        // valueOf throws IllegalArgumentException when the stored name matches no constant, so
        // renaming a Status breaks parcels written before the rename.
        this.status = status != null ? Status.valueOf(status) : null;
        this.progress = in.readFloat();
        this.primaryTextColor = in.readString();
        this.primaryBackgroundColor = in.readString();
        this.isFocused = in.readInt() == 1;
        this.clickable = in.readInt() == 1;
    }
}
