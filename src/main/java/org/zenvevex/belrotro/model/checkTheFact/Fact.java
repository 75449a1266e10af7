/*
 * Parcelable model of one question shown to the user, filled by Gson with the point it refers to,
 * an optional validation question and the user's earlier contribution flag. The type string
 * decides how the item is shown through isFact, isValidity and getViewType. The contribution flag
 * picks the marker icon. writeToParcel and the Parcel constructor must keep one field order so a
 * Fact survives being passed between Android components.
 */
package org.zenvevex.belrotro.model.checkTheFact;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.zenvevex.belrotro.model.gamification.Validation;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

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

	public Boolean getContributedBefore() {
		// A missing flag (null) counts as false, so callers never get null here.
		return contributedBefore != null && contributedBefore;
	}

	/**
	 * A null or false contribution flag gives the question marker; only true gives the done
	 * marker.
	 */
	public int getMarkerIcon() {
		if (getContributedBefore()) {
			return R.drawable.ic_marker_done_ctf;
		} else {
			return R.drawable.ic_marker_q_ctf;
		}
	}

	public FactPoint getPointModel() {
		return pointModel;
	}

	public String getQuestion() {
		return question;
	}

	public String getType() {
		return type;
	}

	public Validation getValidation() {
		return validation;
	}

	/**
	 * KNOW or DELETED give 1, POINT_VALIDITY gives 2, and a null or any other type gives -1.
	 */
	public int getViewType() {
		if (isFact()) {
			return 1;
		}
		if (isValidity()) {
			return 2;
		}
		return -1;
	}

	public Boolean isFact() {
		return type != null && (type.equals(TypeDef.KNOW) || type.equals(TypeDef.DELETED));
	}

	public Boolean isValidity() {
		return type != null && type.equals(TypeDef.POINT_VALIDITY);
	}

	public void setContributedBefore(Boolean contributedBefore) {
		this.contributedBefore = contributedBefore;
	}

	/**
	 * Known values of the type field; source retention means the annotation leaves nothing at
	 * runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface TypeDef {
		String KNOW = "KNOW";
		String DELETED = "DELETED";
		String POINT_VALIDITY = "POINT_VALIDITY";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the reads in Fact(Parcel) exactly; the Booleans go through
		// writeValue so a null flag survives the round trip.
		dest.writeParcelable(this.pointModel, flags);
		dest.writeString(this.question);
		dest.writeParcelable(this.validation, flags);
		dest.writeValue(this.askExistence);
		dest.writeValue(this.contributedBefore);
		dest.writeString(this.type);
	}

	@Override
	public int describeContents() {
		return 0;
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
}
