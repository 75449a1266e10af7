/*
 * Response data tagged "poi". Gson fills mPoi from the JSON key "poi", and getPoi returns that
 * value or null.
 */
package org.zenvevex.belrotro.locationInfo.model.response.poi;

import com.google.gson.annotations.SerializedName;

import org.zenvevex.belrotro.locationInfo.model.response.Data;
import org.zenvevex.belrotro.locationInfo.model.response.POI;

public class PoiModel extends Data {
	@SerializedName("poi")
	public POI mPoi;

	public PoiModel() {
		super("poi");
	}

	public POI getPoi() {
		return mPoi;
	}
}
