/*
 * Parcelable infobox element with a nullable title and action, a fixed view type of 9 and the type
 * string "special_action". Equality and hashing use both fields. writeToParcel writes the title
 * and then the action, and CREATOR reads them back in that same order. getId delegates to
 * InfoboxElement.DefaultImpls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SpecialActionItem implements InfoboxElement {

    public static final Parcelable.Creator<SpecialActionItem> CREATOR = new SpecialActionItem.SpecialActionItemCreator();
    public static final int STABILITY = 8;
    public final String title;
    public final String action;


    @Override
    public int getViewType() {
        // Every instance reports the same view type, whatever its content.
        return 9;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SpecialActionItem)) {
            return false;
        } else {
            SpecialActionItem otherItem = (SpecialActionItem)other;
            // Intrinsics.areEqual is null-safe, so two items with null titles compare equal on
            // that field.
            if (!Intrinsics.areEqual(this.title, otherItem.title)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.action, otherItem.action);
            }
        }
    }


    @Override
    public int hashCode() {
        String titleValue = this.title;
        // A null field hashes as 0, so an item with both fields null hashes to 0.
        int result = (titleValue != null ? titleValue.hashCode() : 0) * 31;
        String actionValue = this.action;
        return result + (actionValue != null ? actionValue.hashCode() : 0);
    }


    @Override
    public String toString() {
        // The printed name is SpecialActionItemViewEntity, not this class's name.
        return "SpecialActionItemViewEntity(title=" + this.title + ", action=" + this.action + ")";
    }


    public static final class SpecialActionItemCreator implements Parcelable.Creator<SpecialActionItem> {


        @Override
        public final SpecialActionItem createFromParcel(Parcel in) {
            // The two reads must keep the write order of writeToParcel, or title and action would
            // be swapped.
            return new SpecialActionItem(in.readString(), in.readString());
        }


        @Override
        public final SpecialActionItem[] newArray(int size) {
            return new SpecialActionItem[size];
        }
    }


    public SpecialActionItem(String title, String action) {
        this.title = title;
        this.action = action;
    }


    public final String getTitle() {
        return this.title;
    }


    @Override
    public String getAction() {
        return this.action;
    }


    @Override
    public long getId() {
        // The ID comes from the interface's default implementation; this class adds no logic of
        // its own.
        return InfoboxElement.DefaultImpls.getId(this);
    }


    @Override
    public String getType() {
        return "special_action";
    }


    // Replaces the arguments whose bit is set in mask with null.
    public SpecialActionItem(String title, String action, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls the title and bit 2 nulls the action.
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? null : action);
    }


    public SpecialActionItem() {
        // Mask 3 sets both bits, so the no-argument constructor produces an item whose title and
        // action are both null.
        this((String)null, (String)null, 3, (DefaultConstructorMarker)null);
    }


    @Override
    public final int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.action);
    }

}
