package org.zenvevex.belrotro.model.gamification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One reason a point can be closed for, as the close-reasons endpoint lists it. The id is sent
 * back as the close request's type; a reason with a link opens that page instead.
 */
public class CloseReason implements Parcelable {
	public static final Creator < CloseReason > CREATOR = new Creator < CloseReason > ( ) {
		@Override
		public CloseReason createFromParcel ( Parcel parcel ) {
			return new CloseReason ( parcel );
		}

		@Override
		public CloseReason[] newArray ( int size ) {
			return new CloseReason[size];
		}
	};

	@SerializedName ( "id" )
	private String id;
	@SerializedName ( "title" )
	private String title;
	@SerializedName ( "link" )
	private String link;

	public CloseReason ( ) {
	}

	protected CloseReason ( Parcel in ) {
		id = in.readString ( );
		title = in.readString ( );
		link = in.readString ( );
	}

	public String getId ( ) {
		return id;
	}

	public String getTitle ( ) {
		return title;
	}

	public String getLink ( ) {
		return link;
	}

	@Override
	public int describeContents ( ) {
		return 0;
	}

	@Override
	public void writeToParcel ( Parcel dest , int flags ) {
		dest.writeString ( id );
		dest.writeString ( title );
		dest.writeString ( link );
	}
}
