/*
 * Retrofit declaration of the badge details GET endpoint, keyed by a string badgeId query
 * parameter and delivered as an Observable.
 */
package org.zenvevex.belrotro.contribution.data.network;

import io.reactivex.Observable;

import org.zenvevex.belrotro.contribution.domain.model.MedalScreen;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MedalDetailsApiInterface {
    @GET("glory/badges/details")
    Observable<MedalScreen> getDetails(@Query("badgeId") String badgeId);

    /**
     * Variant that also sends playerId, which Retrofit appends after badgeId in the query string.
     */
    @GET("glory/badges/details")
    Observable<MedalScreen> getDetails(@Query("badgeId") String badgeId,@Query("playerId") long playerId);
}
