/*
 * Question with its answer options and a metadata id, filled from JSON by Gson and passed between
 * Android components as a Parcelable. getAskLater() picks the option that stands for asking later.
 */
package org.zenvevex.belrotro.model.gamification;

import android.os.Parcel;
import android.os.Parcelable;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class Validation implements Parcelable {

    @SerializedName("question")
    private String question;

    @SerializedName("values")
    private List<Value> values;

    @SerializedName("metadataId")
    private Integer metadataId;

    public Value getAskLater() {
        // Returns the first value whose value text equals Answer.ASK_LATER.name(); values with a
        // null text are passed over, and null is returned when none matches.
        Optional<Value> optionalValue = Stream.of(values).filter(value -> value.getValue() != null && value.getValue().equals(Answer.ASK_LATER.name())).findFirst();
        if (optionalValue.isPresent())
            return optionalValue.get();
        return null;
    }

    public Integer getMetadataId() {
        return metadataId;
    }

    public String getQuestion() {
        return question;
    }

    public List<Value> getValues() {
        return values;
    }

    public void setValues(List<Value> values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order question, values, metadataId must match the read order in the Parcel
        // constructor; writeValue also carries a null id.
        parcel.writeString(question);
        parcel.writeList(values);
        parcel.writeValue(metadataId);
        
    }

    private Validation(Parcel in) {
        question = in.readString();
        // A fresh list is created because readList appends into the list it is given.
        values = new ArrayList<Value>();
        in.readList(values, Value.class.getClassLoader());
        metadataId = (Integer)in.readValue(Integer.class.getClassLoader());
        
    }

    public static final Parcelable.Creator<Validation> CREATOR = new Parcelable.Creator<Validation>() {
        @Override
        public Validation createFromParcel(Parcel parcel) {
            return new Validation(parcel);
        }

        @Override
        public Validation[] newArray(int size) {
            return new Validation[size];
        }
    };

}
