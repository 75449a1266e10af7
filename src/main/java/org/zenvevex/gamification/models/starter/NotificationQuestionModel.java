/*
 * Carries a notification's question id, title, subtitle and follow-up options, and implements
 * Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order: id, title, subtitle, then the options
 * list. Adding a field means changing both in step.
 */
package org.zenvevex.gamification.models.starter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NotificationQuestionModel implements Parcelable {

	private String questionId;
	private String questionTitle;
	private String subTitle;

	private ArrayList<NotificationFollowupModel> options;


	public ArrayList<NotificationFollowupModel> getOptions() {
		if (options == null)
			return new ArrayList<>();

		return options;
	}

	public String getQuestionId() {
		return questionId;
	}

	public String getQuestionTitle() {
		return questionTitle;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setOptions(ArrayList<NotificationFollowupModel> options) {
		this.options = options;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public void setQuestionTitle(String questionTitle) {
		this.questionTitle = questionTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.questionId);
		dest.writeString(this.questionTitle);
		dest.writeString(this.subTitle);
		// writeValue stores the list with a type tag, and readValue restores it using the
		// NotificationFollowupModel class loader. Each element must therefore be a type
		// Parcel.writeValue supports.
		dest.writeValue(this.options);
	}

	public static final Creator CREATOR = new Creator() {
		public NotificationQuestionModel createFromParcel(Parcel source) {
			return new NotificationQuestionModel(source);
		}

		public NotificationQuestionModel[] newArray(int size) {
			return new NotificationQuestionModel[size];
		}
	};

	public NotificationQuestionModel() {
	}

	public NotificationQuestionModel(Parcel in) {
		this.questionId = in.readString();
		this.questionTitle = in.readString();
		this.subTitle = in.readString();
		// A null options list round-trips as null, and getOptions still presents it as an empty
		// list. The cast is unchecked.
		this.options = (ArrayList<NotificationFollowupModel>) in.readValue(NotificationFollowupModel.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}
}
