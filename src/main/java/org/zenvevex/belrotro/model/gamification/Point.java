/*
 * Gson model of a point with five string fields: address, iconUrl, layerTitle, location and name.
 * Each field is bound to a JSON key of the same name. @Expose on every field keeps all five
 * included when Gson is built to exclude fields without that annotation.
 */
package org.zenvevex.belrotro.model.gamification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Point {
	@SerializedName ( "address" )
	@Expose
	private String address;
	@SerializedName ( "iconUrl" )
	@Expose
	private String iconUrl;
	@SerializedName ( "layerTitle" )
	@Expose
	private String layerTitle;
	/**
	 * The location is kept as a raw string here, not as a parsed geometry.
	 */
	@SerializedName ( "location" )
	@Expose
	private String location;
	@SerializedName ( "name" )
	@Expose
	private String name;

	public String getAddress ( ) {
		return address;
	}

	public String getIconUrl ( ) {
		return iconUrl;
	}

	public String getLayerTitle ( ) {
		return layerTitle;
	}

	public String getLocation ( ) {
		return location;
	}

	public String getName ( ) {
		return name;
	}

	public void setAddress ( String address ) {
		this.address = address;
	}

	public void setIconUrl ( String iconUrl ) {
		this.iconUrl = iconUrl;
	}

	public void setLayerTitle ( String layerTitle ) {
		this.layerTitle = layerTitle;
	}

	public void setLocation ( String location ) {
		this.location = location;
	}

	public void setName ( String name ) {
		this.name = name;
	}
}
