/*
 * Retrofit declarations for player profile data: a paged activity list selected by page and count
 * query parameters, and contribution data with coordinates sent as headers.
 */
package org.zenvevex.belrotro.data.remote.api;

import io.reactivex.Observable;

import org.zenvevex.belrotro.model.profile.UserActivity;
import org.zenvevex.belrotro.model.profile.UserContribute;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ProfileService {
    @GET("gamification/v2.0/player/activities/")
    Observable<ResponseModel<UserActivity>> getActivity(@Query("page") int page, @Query("count") int count);

    /**
     * The four coordinate values go as HTTP headers, not query parameters, and Retrofit leaves out
     * any header whose Double value is null.
     */
    @GET("gamification/v2.0/player/contribution/")
    Observable<ResponseModel<UserContribute>> getContribute(@Header("uLat") Double uLat,@Header("uLng") Double uLng,@Header("cLat") Double cLat,@Header("cLng") Double cLng);
}
