package org.zenvevex.belrotro.data.remote.api;

import n9.f_2;

import org.zenvevex.belrotro.model.profile.UserActivity;
import org.zenvevex.belrotro.model.profile.UserContribute;

import response.ReviewableResult;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ProfileService {
    @GET("gamification/v2.0/player/activities/")
    f_2<ReviewableResult<UserActivity>> getActivity(@Query("page") int page, @Query("count") int count);

    /**
     * Coordinates go as HTTP headers, not query parameters; boxed Double lets null omit a header.
     */
    @GET("gamification/v2.0/player/contribution/")
    f_2<ReviewableResult<UserContribute>> getContribute(@Header("uLat") Double uLat,@Header("uLng") Double uLng,@Header("cLat") Double cLat,@Header("cLng") Double cLng);
}
