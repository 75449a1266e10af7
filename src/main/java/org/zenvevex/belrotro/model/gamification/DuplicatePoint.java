/*
 * Gson-mapped description of a point with an address, an id, a category, a location, a zoom level
 * and a title.
 */
package org.zenvevex.belrotro.model.gamification;

import com.google.gson.annotations.SerializedName;

public class DuplicatePoint {
	private String address;
	
	/**
	 * The JSON key crowdId fills pointHashId; this field and zoom have getters but no setters, so
	 * only deserialization sets them.
	 */
	@SerializedName ( "crowdId" )
	private String pointHashId;
	
	/**
	 * The JSON key layerTitle is stored as category.
	 */
	@SerializedName ( "layerTitle" )
	private String category;
	
	private SimpleGeometry location;
	
	/**
	 * The JSON key levelZoom is stored as zoom; when the key is missing, zoom stays 0.
	 */
	@SerializedName ( "levelZoom" )
	private float zoom;
	private String title;

	public String getAddress ( ) {
		return address;
	}

	public String getCategory ( ) {
		return category;
	}

	public SimpleGeometry getLocation ( ) {
		return location;
	}

	public String getPointHashId ( ) {
		return pointHashId;
	}

	public String getTitle ( ) {
		return title;
	}

	public float getZoom ( ) {
		return zoom;
	}

	public void setAddress ( String address ) {
		this.address = address;
	}

	public void setCategory ( String category ) {
		this.category = category;
	}

	public void setLocation ( SimpleGeometry location ) {
		this.location = location;
	}

	public void setTitle ( String title ) {
		this.title = title;
	}
}
