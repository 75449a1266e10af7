/*
 * Models one answer choice of a question, read from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order: id, title, votes, view type, action type, selection flag, answer time stamp. Enums travel
 * as their ordinal, with -1 standing for null. isCreated is not parceled, so it is false on any
 * copy made through CREATOR.
 */
package org.zenvevex.belrotro.ui.contribute.pvc.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Option implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("votes")
    private float votes;

    @SerializedName("viewType")
    private OptionViewType viewType;

    @SerializedName("actionType")
    private ActionType actionType;

    @SerializedName("isSelected")
    private boolean isSelected;

    @SerializedName("answerTimeStamp")
    private long answerTimeStamp;

    private boolean isCreated;

    public Option(Parcel in) {
        id = in.readInt();
        title = in.readString();
        votes = in.readFloat();
        int tmpViewType = in.readInt();
        // Any value other than -1 indexes values(), so decoding depends on the enum constants
        // keeping the order they had when the parcel was written.
        viewType = tmpViewType == -1 ? null : OptionViewType.values()[tmpViewType];
        int tmpActionType = in.readInt();
        actionType = tmpActionType == -1 ? null : ActionType.values()[tmpActionType];
        isSelected = in.readByte() != 0;
        answerTimeStamp = in.readLong();
    }

    public static final Creator<Option> CREATOR = new Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel in) {
            return new Option(in);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };

    public ActionType getActionType() {
        return actionType;
    }

    public Option() {

    }

    public String getTitle() {
        return title;
    }

    public OptionViewType getViewType() {
        return viewType;
    }

    public float getVotes() {
        return votes;
    }

    public int getId() {
        return id;
    }

    public boolean isCreated() {
        return isCreated;
    }

    public void setSelected(boolean selected) {
        // The time is recorded on every call, deselecting included, so answerTimeStamp marks the
        // last change of the flag rather than the moment of selection.
        answerTimeStamp = System.currentTimeMillis();
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCreated(boolean created) {
        isCreated = created;
    }

    /**
     * Returns the milliseconds from startTime to now; for example, a startTime taken 1500 ms
     * earlier gives about 1500. It reads no field of this option.
     */
    public long elapsedSince(long startTime) {
        return System.currentTimeMillis() - startTime;
    }

    public enum OptionViewType {
        BUTTON,
        TEXT,
        NORMAL
    }

    public enum ActionType {
        ASK_LATER
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeString(title);
        parcel.writeFloat(votes);
        parcel.writeInt(viewType == null ? -1 : viewType.ordinal());
        parcel.writeInt(actionType == null ? -1 : actionType.ordinal());
        // The boolean is stored as one byte, 1 or 0, and the constructor turns any non-zero byte
        // back into true.
        parcel.writeByte((byte) (isSelected ? 1 : 0));
        parcel.writeLong(answerTimeStamp);
    }
}
