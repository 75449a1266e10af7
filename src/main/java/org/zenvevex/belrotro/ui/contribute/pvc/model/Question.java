/*
 * Represents one question with its options and map location, filled by Gson and passed around as a
 * Parcelable. It splits its options into button and non-button groups and turns its location into
 * a MapPos. It also picks a marker drawable from the answered and ask-later flags. Identity rests
 * on id alone: equals and hashCode both use only id, so two Questions with the same id match in
 * sets and maps whatever their other fields hold.
 */
package org.zenvevex.belrotro.ui.contribute.pvc.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.rallevia.core.MapPos;

import com.annimon.stream.Stream;

import java.util.List;

import org.zenvevex.belrotro.model.common.Geometry;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

public class Question implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("subTitle")
    private String subTitle;

    @SerializedName("options")
    private List<Option> options;

    @SerializedName("location")
    private Geometry location;

    @SerializedName("isAnswered")
    private boolean isAnswered;

    @SerializedName("askLater")
    private boolean askLater;


    /**
     * Not written to the parcel, so it is null on any copy made through CREATOR.
     */
    Integer height = null;
    private int position;

    /**
     * Reads in exactly the order writeToParcel writes: id, title, subTitle, options, location,
     * isAnswered, askLater, position. Changing one side without the other corrupts every later
     * field.
     */
    public Question(Parcel in) {
        id = in.readString();
        title = in.readString();
        subTitle = in.readString();
        // Options are rebuilt through Option.CREATOR, so each option's isCreated flag comes back
        // false.
        options = in.createTypedArrayList(Option.CREATOR);
        location = in.readParcelable(Geometry.class.getClassLoader());
        isAnswered = in.readByte() != 0;
        askLater = in.readByte() != 0;
        position = in.readInt();
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    public Question() {

    }

    /**
     * Keeps only BUTTON options and preserves their order. getNonButtonOptions returns the
     * complement, which also includes options whose view type is null.
     */
    public List<Option> getButtonOptions() {
        return Stream.of(options)
                .filter(option -> option.getViewType() == Option.OptionViewType.BUTTON)
                .toList();
    }

    public MapPos getMapPos() {
        // x becomes the first MapPos coordinate and y the second.
        return new MapPos(location.getX(), location.getY());
    }

    public int getMarkerIcon() {
        // Answered and ask-later questions share the done icon; this method and
        // getSelectedMarkerIcon differ only for an open question, which gets the plain or the
        // selected marker.
        if (isAnswered || askLater) {
            return R.drawable.ic_marker_done_ctf;
        } else {
            return R.drawable.ic_marker_q_ctf;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison instead of instanceof, so an instance of a subclass never equals
        // a plain Question.
        if (o == null || getClass() != o.getClass()) return false;
        Question question = (Question) o;
        return id.equals(question.id);
    }

    public List<Option> getNonButtonOptions() {
        return Stream.of(options)
                .filter(option -> option.getViewType() != Option.OptionViewType.BUTTON)
                .toList();
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing id alone, so equal questions always share a hash.
        return id.hashCode();
    }

    public int getSelectedMarkerIcon() {
        if (isAnswered || askLater) {
            return R.drawable.ic_marker_done_ctf;
        } else {
            return R.drawable.ic_marker_selected_ctf;
        }
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public boolean isAskLater() {
        return askLater;
    }

    public void setAnswered(boolean answered) {
        isAnswered = answered;
    }

    public void setAskLater(boolean askLater) {
        this.askLater = askLater;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(title);
        parcel.writeString(subTitle);
        parcel.writeTypedList(options);
        parcel.writeParcelable(location, flags);
        parcel.writeByte((byte) (isAnswered ? 1 : 0));
        parcel.writeByte((byte) (askLater ? 1 : 0));
        parcel.writeInt(position);
    }
}
