/*
 * Repository contract for place search, with both queries returning a single SearchResponse
 * through an RxJava Single.
 */
package org.zenvevex.belrotro.searchModule.data.repository;

import com.vividsolutions.jts.geom.Coordinate;

import java.util.Map;

import io.reactivex.Single;

import org.zenvevex.belrotro.searchModule.ui.model.BoundModel;
import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;

public interface SearchRepository {

    Single<SearchResponse> searchInBound(String term, Map<String, Object> eventsCount,
                                            Coordinate mapCenter, Coordinate deviceLocation, boolean isOffline, BoundModel bounds, Float searchRadius);


    /**
     * Takes the same parameters as searchInBound plus a doSearchInBound flag, with
     * referenceLocation in place of mapCenter.
     */
    Single<SearchResponse> search(boolean doSearchInBound, String term, Map<String, Object> eventsCount,
                                     Coordinate referenceLocation, Coordinate deviceLocation, boolean isOffline, BoundModel boundModel, Float searchRadius);
}
