/*
 * Retrofit declaration of the paged badge list GET endpoint, with the page sent as a query
 * parameter.
 */
package org.zenvevex.belrotro.contribution.data.network;

import io.reactivex.Observable;

import org.zenvevex.belrotro.contribution.domain.model.MedalResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MedalApiInterface {
    @GET("glory/badges/")
    Observable<MedalResponse> getBadge(@Query("page") int page);

    /**
     * Adds playerId as a second query parameter, so page 2 for player 7 requests
     * glory/badges/?page=2&playerId=7.
     */
    @GET("glory/badges/")
    Observable<MedalResponse> getBadge(@Query("page") int page,@Query("playerId") long playerId);
}
