/*
 * Legacy model of a fact to be checked about a point: the point itself, a question text, a
 * validation question, two optional flags and a type string. It is read from JSON by Gson and
 * moved between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the six fields in the same order.
 */
package org.zenvevex.belrotro.ui.contribute.pvc.model.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.zenvevex.belrotro.model.gamification.Validation;

public class Fact implements Parcelable {
    @SerializedName("pointModel")
    private FactPoint pointModel;
    @SerializedName("question")
    private String question;
    @SerializedName("validationQuestion")
    private Validation validation;
    @SerializedName("askExistence")
    private Boolean askExistence;
    @SerializedName("contributedBefore")
    private Boolean contributedBefore;
    @SerializedName("type")
    private String type;

    public Fact() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested Parcelables are written with writeParcelable, which records their class, so the
        // reader must supply a class loader that can find FactPoint and Validation.
        dest.writeParcelable(this.pointModel, flags);
        dest.writeString(this.question);
        dest.writeParcelable(this.validation, flags);
        // writeValue keeps the Boolean wrappers nullable, so null, true and false all survive the
        // round trip, which a plain byte could not do.
        dest.writeValue(this.askExistence);
        dest.writeValue(this.contributedBefore);
        dest.writeString(this.type);
    }

    public Fact(Parcel in) {
        this.pointModel = in.readParcelable(FactPoint.class.getClassLoader());
        this.question = in.readString();
        this.validation = in.readParcelable(Validation.class.getClassLoader());
        this.askExistence = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.contributedBefore = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.type = in.readString();
    }

    public static final Parcelable.Creator<Fact> CREATOR = new Parcelable.Creator<Fact>() {
        @Override
        public Fact createFromParcel(Parcel source) {
            return new Fact(source);
        }

        @Override
        public Fact[] newArray(int size) {
            return new Fact[size];
        }
    };

    /**
     * RetentionPolicy.SOURCE drops the annotation itself after compilation; its three String
     * constants give the known values of type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeDef {
        String POINT_VALIDITY = "POINT_VALIDITY";
        String DELETED = "DELETED";
        String KNOW = "KNOW";
    }
}
