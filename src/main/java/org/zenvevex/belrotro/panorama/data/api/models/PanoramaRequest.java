/*
 * Gson body for a panorama request. It carries an id, a lat/lng position and a map zoom, alongside
 * lastId, lastLat and lastLng. The fields are package-private, so code in this package can set
 * them directly as well as through the setters.
 */
package org.zenvevex.belrotro.panorama.data.api.models;

import com.google.gson.annotations.SerializedName;

public class PanoramaRequest {
	@SerializedName("id")
	long id;
	@SerializedName("lastId")
	long lastId;
	@SerializedName("lastLat")
	double lastLat;
	@SerializedName("lastLng")
	double lastLng;
	@SerializedName("lat")
	double lat;
	@SerializedName("lng")
	double lng;
	@SerializedName("mapZoom")
	int mapZoom;

	public long getId() {
		return id;
	}

	public long getLastId() {
		return lastId;
	}

	public double getLastLat() {
		return lastLat;
	}

	public double getLastLng() {
		return lastLng;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	/**
	 * Stores an int but returns it widened to float, e.g. zoom 15 is returned as 15.0f. The
	 * serialised value stays an integer.
	 */
	public float getMapZoom() {
		return mapZoom;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLastId(long lastId) {
		this.lastId = lastId;
	}

	public void setLastLat(double lastLat) {
		this.lastLat = lastLat;
	}

	public void setLastLng(double lastLng) {
		this.lastLng = lastLng;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setMapZoom(int mapZoom) {
		this.mapZoom = mapZoom;
	}
}
