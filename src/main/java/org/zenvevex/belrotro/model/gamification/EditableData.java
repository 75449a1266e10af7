/*
 * Parcelable pair of slug and values for one editable field of a point; EditPoint.getGeometry
 * looks for the entry whose slug equals SLUG_GEOMETRY.
 */
package org.zenvevex.belrotro.model.gamification;

import android.os.Parcel;
import android.os.Parcelable;

public class EditableData implements Parcelable {
	public static final  String               SLUG_GEOMETRY = "geometry";
	public static final  Creator < EditableData > CREATOR       = new Creator < EditableData > ( ) {
		@Override
		public EditableData createFromParcel ( Parcel parcel ) {
			return new EditableData ( parcel );
		}

		@Override
		public EditableData[] newArray ( int size ) {
			return new EditableData[size];
		}
	};
	/**
	 * Final and set only from a Parcel, so the slug is fixed after construction while values can
	 * still be changed.
	 */
	private final         String               slug;
	private               String               values;

	/**
	 * Reads slug and then values, the same order in which writeToParcel writes them.
	 */
	public EditableData ( Parcel in ) {
		slug = in.readString ( );
		values = in.readString ( );
	}

	@Override
	public int describeContents ( ) {
		return 0;
	}

	public String getSlug ( ) {
		return slug;
	}

	public String getValues ( ) {
		return values;
	}

	public void setValues ( String values ) {
		this.values = values;
	}

	@Override
	public void writeToParcel ( Parcel dest , int flags ) {
		dest.writeString ( slug );
		dest.writeString ( values );
	}
}
