/*
 * Retrofit declaration of a GET endpoint for legacy player badges, resolved against the Retrofit
 * base URL. Each reply comes wrapped in ResponseModel and is delivered as an RxJava Observable.
 */
package org.zenvevex.belrotro.contribution.data.network;

import io.reactivex.Observable;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;
import org.zenvevex.belrotro.contribution.domain.model.legacy.LegacyBadgeResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LegacyMedalApiInterface {
    @GET("iran-map-api/gamification/v2.0/player/badges/")
    Observable<ResponseModel<LegacyBadgeResponse>> getBadge();

    /**
     * Uses the same path and has Retrofit append the playerId query parameter, so playerId 42
     * requests badges/?playerId=42.
     */
    @GET("iran-map-api/gamification/v2.0/player/badges/")
    Observable<ResponseModel<LegacyBadgeResponse>> getBadge(@Query("playerId") long playerId);
}
