/*
 * Response data variant that passes the tag "location" to Data and adds no fields.
 */
package org.zenvevex.belrotro.locationInfo.model.response.lcoation;

import org.zenvevex.belrotro.locationInfo.model.response.Data;

public class LocationModel extends Data {
	public LocationModel() {
		super("location");
	}
}
