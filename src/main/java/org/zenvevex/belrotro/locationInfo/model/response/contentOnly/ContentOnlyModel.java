/*
 * Response data variant that passes the fixed type tag "contentOnly" to the Data constructor and
 * adds no fields.
 */
package org.zenvevex.belrotro.locationInfo.model.response.contentOnly;

import org.zenvevex.belrotro.locationInfo.model.response.Data;

public class ContentOnlyModel extends Data {
	public ContentOnlyModel() {
		super("contentOnly");
	}
}
