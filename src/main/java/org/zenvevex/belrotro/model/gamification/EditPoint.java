/*
 * Describes an edit to a point: a list of EditableData metadata entries, a category slug and
 * title, a menu action, selected tags and a timestamp. Gson maps the JSON keys, and toString
 * serialises the whole object back to JSON. Only metadata, category, categoryTitle and menuAction
 * cross a Parcel, written and read in that order. As a result, actualDateTime and selectedTags
 * come back as 0 and null after unparcelling.
 */
package org.zenvevex.belrotro.model.gamification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.zenvevex.belrotro.model.AddPointTagItemRequestModel;

public class EditPoint implements Parcelable {
	public static final Creator < EditPoint > CREATOR = new Creator < EditPoint > ( ) {
		@Override
		public EditPoint createFromParcel ( Parcel parcel ) {
			return new EditPoint ( parcel );
		}

		@Override
		public EditPoint[] newArray ( int size ) {
			return new EditPoint[size];
		}
	};
	
	private List < EditableData > metadata;
	
	@SerializedName ( "actualDateTime" )
	private long actualDateTime;
	/**
	 * The JSON key layerSlug fills category, and layerTitle fills categoryTitle.
	 */
	@SerializedName ( "layerSlug" )
	private String category;
	@SerializedName ( "layerTitle" )
	private String categoryTitle;
	
	@SerializedName ( "menuAction" )
	private String menuAction;
	
	@SerializedName ( "selectedTags" )
	private List < AddPointTagItemRequestModel > selectedTags;

	public EditPoint ( ) {
	}

	/**
	 * Metadata and selected tags are compared as lists, allowing null; the other fields
	 * are compared directly.
	 */
	@Override
	public boolean equals ( Object obj ) {
		if ( this == obj )
			return true;
		if ( obj == null || getClass ( ) != obj.getClass ( ) )
			return false;
		EditPoint editPoint = ( EditPoint ) obj;
		return Objects.equals ( getMetadata ( ) , editPoint.getMetadata ( ) ) &&
				Objects.equals ( getCategory ( ) , editPoint.getCategory ( ) ) &&
				Objects.equals ( getCategoryTitle ( ) , editPoint.getCategoryTitle ( ) ) &&
				Objects.equals ( getSelectedTags ( ) , editPoint.getSelectedTags ( ) ) &&
				Objects.equals ( getMenuAction ( ) , editPoint.getMenuAction ( ) ) &&
				actualDateTime == editPoint.actualDateTime;
	}

	public String getCategory ( ) {
		return category;
	}

	public String getCategoryTitle ( ) {
		return categoryTitle;
	}

	@Override
	public int describeContents ( ) {
		return 0;
	}

	/**
	 * Returns the two numbers found between the first '(' and the first ')' of the first geometry
	 * entry, split on a single space; "P(1.5 2.5)" gives {1.5, 2.5}. With null metadata or no
	 * geometry entry, the result is {0, 0}.
	 */
	public double[] getGeometry ( ) {
		double[] latlon = new double[2];
		if ( metadata != null ) {
			for ( EditableData data : metadata ) {
				if ( data.getSlug ( ).equals ( EditableData.SLUG_GEOMETRY ) ) {
					String value = data.getValues ( );
					// The value must contain a ')' and two space-separated numbers after the '(';
					// otherwise substring, the array index or parseDouble throws.
					int startIndex = value.indexOf ( "(" );
					int endIndex = value.indexOf ( ")" );
					value = value.substring ( startIndex + 1 , endIndex );
					String[] latlonStr = value.split ( " " );
					latlon[0] = Double.parseDouble ( latlonStr[0] );
					latlon[1] = Double.parseDouble ( latlonStr[1] );
					break;
				}
			}
		}
		return latlon;
	}

	public String getMenuAction ( ) {
		return menuAction;
	}

	public List < EditableData > getMetadata ( ) {
		return metadata;
	}

	public List < AddPointTagItemRequestModel > getSelectedTags ( ) {
		return selectedTags;
	}

	/**
	 * Reads in the same order that writeToParcel writes: the metadata list, then category,
	 * categoryTitle and menuAction.
	 */
	private EditPoint ( Parcel in ) {
		metadata = new ArrayList <> ( );
		in.readList ( metadata , EditableData.class.getClassLoader ( ) );
		category = in.readString ( );
		categoryTitle = in.readString ( );
		menuAction = in.readString ( );
	}

	/**
	 * Stamps the current wall-clock time in milliseconds; equals compares this field, so two
	 * otherwise identical edits stamped at different times are not equal.
	 */
	public void setActualDateTime ( ) {
		this.actualDateTime = System.currentTimeMillis ( );
	}

	public void setCategory ( String category ) {
		this.category = category;
	}

	public void setMenuAction ( String menuAction ) {
		this.menuAction = menuAction;
	}

	public void setSelectedTags ( List < AddPointTagItemRequestModel > selectedTags ) {
		this.selectedTags = selectedTags;
	}

	@Override
	public String toString ( ) {
		return new Gson ( ).toJson ( this );
	}

	@Override
	public void writeToParcel ( Parcel parcel , int flags ) {
		parcel.writeList ( metadata );
		parcel.writeString ( category );
		parcel.writeString ( categoryTitle );
		parcel.writeString ( menuAction );
	}
}
