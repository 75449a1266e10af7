/*
 * Parcelable infobox element describing a radio-style question: display fields, the question's id,
 * title and options, the current value, and whether it was answered. Parcel writing and
 * ParcelCreator reading must keep the same field order, with the options list written as a count
 * followed by each option. Every field but answered is final, and equals and hashCode cover all of
 * them, including answered.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class RadioCtfItem implements InfoboxElement {

    /**
     * Rebuilds instances from a Parcel by reading in writeToParcel's order.
     */
    public static final Parcelable.Creator<RadioCtfItem> CREATOR = new RadioCtfItem.ParcelCreator();
    public final long id;
    public final String title;
    public final String icon;
    public final String subtitle;
    public final String action;
    public final int actionId;
    public final String questionUuid;
    public final String questionTitle;
    public final String answerTargetId;
    public final String currentValue;
    public final String currentValueIconUrl;
    /**
     * hashCode and writeToParcel call into this list without a null check, so it must not be null.
     */
    public final List<RadioCtfOptionEntity> questionOptions;
    /**
     * The only non-final field, set through setAnswered; equals and hashCode read it, so an item's
     * hash changes when it flips.
     */
    public boolean answered;

    public RadioCtfItem(long id, String title, String icon, String subtitle, String action, int actionId, String questionUuid, String questionTitle, String answerTargetId, String currentValue, String currentValueIconUrl, List<RadioCtfOptionEntity> questionOptions, boolean answered) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.action = action;
        this.actionId = actionId;
        this.questionUuid = questionUuid;
        this.questionTitle = questionTitle;
        this.answerTargetId = answerTargetId;
        this.currentValue = currentValue;
        this.currentValueIconUrl = currentValueIconUrl;
        this.questionOptions = questionOptions;
        this.answered = answered;
    }

    /**
     * Title, icon and the other string parameters default to null when flagged; the marker
     * argument is ignored.
     */
    public RadioCtfItem(long id, String title, String icon, String subtitle, String action, int actionId, String questionUuid, String questionTitle, String answerTargetId, String currentValue, String currentValueIconUrl, List questionOptions, boolean answered, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit n of mask selects the default for parameter n. Bit 0 gives id 0L, and 32 gives
        // actionId 0. 2048 gives questionOptions CollectionsKt.emptyList(), and 4096 gives answered false. Unflagged
        // arguments are passed through.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : icon, (mask & 8) != 0 ? null : subtitle, (mask & 16) != 0 ? null : action, (mask & 32) != 0 ? 0 : actionId, (mask & 64) != 0 ? null : questionUuid, (mask & 128) != 0 ? null : questionTitle, (mask & 256) != 0 ? null : answerTargetId, (mask & 512) != 0 ? null : currentValue, (mask & 1024) != 0 ? null : currentValueIconUrl, (mask & 2048) != 0 ? CollectionsKt.emptyList() : questionOptions, (mask & 4096) != 0 ? false : answered);
    }

    @Override
    public long getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    public String getAction() {
        return this.action;
    }

    public final String getQuestionUuid() {
        return this.questionUuid;
    }

    public final String getQuestionTitle() {
        return this.questionTitle;
    }

    public final String getAnswerTargetId() {
        return this.answerTargetId;
    }

    public final String getCurrentValue() {
        return this.currentValue;
    }

    public final String getCurrentValueIconUrl() {
        return this.currentValueIconUrl;
    }

    public final List<RadioCtfOptionEntity> getQuestionOptions() {
        return this.questionOptions;
    }

    public final boolean isAnswered() {
        return this.answered;
    }

    public final void setAnswered(boolean answered) {
        this.answered = answered;
    }

    /**
     * Constant type key, the same for every instance whatever its fields hold.
     */
    @Override
    public String getType() {
        return "radio_ctf_item";
    }

    public String toString() {
        // The printed label is RadioCtfItemViewEntity, not the class name.
        return "RadioCtfItemViewEntity(id=" + this.id + ", title=" + this.title + ", icon=" + this.icon + ", subtitle=" + this.subtitle + ", action=" + this.action + ", actionId=" + this.actionId + ", questionUuid=" + this.questionUuid + ", questionTitle=" + this.questionTitle + ", answerTargetId=" + this.answerTargetId + ", currentValue=" + this.currentValue + ", currentValueIconUrl=" + this.currentValueIconUrl + ", questionOptions=" + this.questionOptions + ", answered=" + this.answered + ")";
    }

    public int hashCode() {
        // A 31-multiplier fold over all thirteen fields in declaration order; null strings add 0,
        // while questionOptions is hashed without a null check.
        int result = Long.hashCode(this.id) * 31;
        String strHashCode = this.title;
        int result2 = ((result + (strHashCode == null ? 0 : strHashCode.hashCode())) * 31) + (this.icon == null ? 0 : this.icon.hashCode());
        String strHashCode2 = this.subtitle;
        int result3 = ((((result2 * 31) + (strHashCode2 == null ? 0 : strHashCode2.hashCode())) * 31) + (this.action == null ? 0 : this.action.hashCode())) * 31;
        // actionId is folded in here, right after action, keeping declaration order.
        int result4 = Integer.hashCode(this.actionId);
        String strHashCode3 = this.questionUuid;
        int result5 = ((((result3 + result4) * 31) + (strHashCode3 == null ? 0 : strHashCode3.hashCode())) * 31) + (this.questionTitle == null ? 0 : this.questionTitle.hashCode());
        String strHashCode4 = this.answerTargetId;
        int result6 = ((((result5 * 31) + (strHashCode4 == null ? 0 : strHashCode4.hashCode())) * 31) + (this.currentValue == null ? 0 : this.currentValue.hashCode())) * 31;
        String strHashCode5 = this.currentValueIconUrl;
        return ((((result6 + (strHashCode5 != null ? strHashCode5.hashCode() : 0)) * 31) + this.questionOptions.hashCode()) * 31) + Boolean.hashCode(this.answered);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RadioCtfItem)) {
            return false;
        }
        RadioCtfItem radioCtfItem = (RadioCtfItem) other;
        // Fields are compared in declaration order and false returns at the first difference;
        // strings and the options list use null-safe areEqual.
        if (this.id != radioCtfItem.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, radioCtfItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, radioCtfItem.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, radioCtfItem.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, radioCtfItem.action) || this.actionId != radioCtfItem.actionId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.questionUuid, radioCtfItem.questionUuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.questionTitle, radioCtfItem.questionTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.answerTargetId, radioCtfItem.answerTargetId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentValue, radioCtfItem.currentValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentValueIconUrl, radioCtfItem.currentValueIconUrl)) {
            return false;
        }
        // List equality compares options element by element in order, so the same options in
        // another order are unequal.
        return Intrinsics.areEqual(this.questionOptions, radioCtfItem.questionOptions) && this.answered == radioCtfItem.answered;
    }

    @Override
    public int getViewType() {
        // Fixed view-type code returned for every instance.
        return 19;
    }

    public static final class ParcelCreator implements Parcelable.Creator<RadioCtfItem> {
        @Override
        public final RadioCtfItem createFromParcel(Parcel in) {
            // Fields are read back in exactly the order writeToParcel wrote them; any mismatch
            // would misalign every later read.
            long id = in.readLong();
            String title = in.readString();
            String icon = in.readString();
            String subtitle = in.readString();
            String action = in.readString();
            int actionId = in.readInt();
            String questionUuid = in.readString();
            String questionTitle = in.readString();
            String answerTargetId = in.readString();
            String currentValue = in.readString();
            String currentValueIconUrl = in.readString();
            // The count comes before the options, matching writeToParcel; a negative count would
            // fail ArrayList's capacity check.
            int questionOptionsSize = in.readInt();
            List list = new ArrayList(questionOptionsSize);
            for (int i = 0; i != questionOptionsSize; i++) {
                list.add(RadioCtfOptionEntity.CREATOR.createFromParcel(in));
            }
            // answered is read last, as an int where any non-zero value means true.
            return new RadioCtfItem(id, title, icon, subtitle, action, actionId, questionUuid, questionTitle, answerTargetId, currentValue, currentValueIconUrl, list, in.readInt() != 0);
        }

        @Override
        public final RadioCtfItem[] newArray(int size) {
            return new RadioCtfItem[size];
        }
    }

    @Override
    public final int describeContents() {
        // 0: no file descriptors are written.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format ParcelCreator reads: id, the strings and actionId in
        // declaration order, the option count and options, then answered as 1 or 0.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeString(this.subtitle);
        dest.writeString(this.action);
        dest.writeInt(this.actionId);
        dest.writeString(this.questionUuid);
        dest.writeString(this.questionTitle);
        dest.writeString(this.answerTargetId);
        dest.writeString(this.currentValue);
        dest.writeString(this.currentValueIconUrl);
        List<RadioCtfOptionEntity> questionOptions = this.questionOptions;
        dest.writeInt(questionOptions.size());
        Iterator<RadioCtfOptionEntity> it = questionOptions.iterator();
        while (it.hasNext()) {
            // Each option writes itself with the same flags, back to back after the count.
            it.next().writeToParcel(dest, flags);
        }
        dest.writeInt(this.answered ? 1 : 0);
    }

    public RadioCtfItem() {
        // 8191 sets bits 0 through 12, so all thirteen parameters take their defaults: id and
        // actionId 0, strings null, options an empty list, answered false.
        this(0L, null, null, null, null, 0, null, null, null, null, null, null, false, 8191, null);
    }
}
