/*
 * Groups the string values used for infobox categories. SOURCE retention means the annotation
 * itself is discarded at compile time.
 */
package org.belrotro.infobox.model.requests;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CategoryType {
  String POI = "poi";
  String GENERAL = "general";
  String BOOKMARK = "bookmark";
  String CLOSED_ROAD = "closed_road";
  String AIR_POLLUTION = "air_pollution";
  String CONTENT_ONLY = "content_only";

}
