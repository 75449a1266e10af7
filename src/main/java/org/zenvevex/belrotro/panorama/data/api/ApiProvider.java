/*
 * Declares a reactive lookup of panorama data between two map positions, bounded by a Unix time
 * window and a search radius, emitted as one Single result.
 */
package org.zenvevex.belrotro.panorama.data.api;

import com.rallevia.core.MapPos;

import io.reactivex.Single;

import org.zenvevex.belrotro.panorama.data.api.models.PanoramaResponseData;

public interface ApiProvider {
    Single<PanoramaResponseData> getPanoramaByLocation(MapPos startPoint, MapPos endPoint,
                                                          long startUnixTime, long endUnixTime
                                                                , int searchRadius);

}
