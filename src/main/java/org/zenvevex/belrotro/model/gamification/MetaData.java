/*
 * Gson model pairing a point with its list of validations.
 */
package org.zenvevex.belrotro.model.gamification;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MetaData {
	@SerializedName ( "point" )
	private Point point;
	/**
	 * Starts as an empty list, so it stays non-null when the JSON omits the key.
	 */
	@SerializedName ( "validations" )
	private List < Validation > validations = new ArrayList <> ( );

	public Point getPoint ( ) {
		return point;
	}

	public List < Validation > getValidations ( ) {
		return validations;
	}

	public void setPoint ( Point point ) {
		this.point = point;
	}
}
