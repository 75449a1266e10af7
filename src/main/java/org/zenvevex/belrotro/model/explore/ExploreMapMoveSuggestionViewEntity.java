/*
 * Carries a map move suggestion as two double coordinates, a zoom level, a title and an icon
 * string. It implements Android Parcelable so it can travel inside a Parcel. writeToParcel writes
 * the five fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package org.zenvevex.belrotro.model.explore;

import android.os.Parcel;
import android.os.Parcelable;

public class ExploreMapMoveSuggestionViewEntity implements Parcelable {
	/**
	 * Required by Parcelable; rebuilds each instance through the Parcel constructor and sizes
	 * arrays when several instances are unmarshalled together.
	 */
	public static final Creator < ExploreMapMoveSuggestionViewEntity > CREATOR = new Creator < ExploreMapMoveSuggestionViewEntity > ( ) {
		@Override
		public ExploreMapMoveSuggestionViewEntity createFromParcel ( Parcel parcel ) {
			return new ExploreMapMoveSuggestionViewEntity ( parcel );
		}

		@Override
		public ExploreMapMoveSuggestionViewEntity[] newArray ( int size ) {
			return new ExploreMapMoveSuggestionViewEntity[size];
		}
	};
	private double x;
	private double y;
	private float zoomLevel;
	private String title;
	private String icon;

	public ExploreMapMoveSuggestionViewEntity ( ) {
	}

	/**
	 * Reads must follow writeToParcel exactly: x, y, zoomLevel, title, icon. Adding or reordering
	 * a field on only one side shifts every later read onto the wrong value.
	 */
	public ExploreMapMoveSuggestionViewEntity ( Parcel in ) {
		x = in.readDouble ( );
		y = in.readDouble ( );
		zoomLevel = in.readFloat ( );
		title = in.readString ( );
		icon = in.readString ( );
	}

	public ExploreMapMoveSuggestionViewEntity ( double x , double y , float zoomLevel , String title , String icon ) {
		this.x = x;
		this.y = y;
		this.zoomLevel = zoomLevel;
		this.title = title;
		this.icon = icon;
	}

	@Override
	public int describeContents ( ) {
		return 0;
	}

	public String getIcon ( ) {
		return icon;
	}

	public String getTitle ( ) {
		return title;
	}

	public double getX ( ) {
		return x;
	}

	public double getY ( ) {
		return y;
	}

	public float getZoomLevel ( ) {
		return zoomLevel;
	}

	public void setIcon ( String icon ) {
		this.icon = icon;
	}

	public void setTitle ( String title ) {
		this.title = title;
	}

	public void setX ( double x ) {
		this.x = x;
	}

	public void setY ( double y ) {
		this.y = y;
	}

	public void setZoomLevel ( float zoomLevel ) {
		this.zoomLevel = zoomLevel;
	}

	@Override
	public void writeToParcel ( Parcel parcel , int flags ) {
		parcel.writeDouble ( x );
		parcel.writeDouble ( y );
		parcel.writeFloat ( zoomLevel );
		parcel.writeString ( title );
		parcel.writeString ( icon );
	}
}
