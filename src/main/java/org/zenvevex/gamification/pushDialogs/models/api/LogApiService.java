/*
 * Retrofit endpoint that POSTs a login-recommendation view log with the user id as the uid query
 * parameter and returns the raw body.
 */
package org.zenvevex.gamification.pushDialogs.models.api;

import okhttp3.ResponseBody;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Single;

public interface LogApiService
{
    /**
     * Login recommendation view log request
     */
    @POST("iran-map-api/gamification/login-dialog/log")
    Single<ResponseBody> viewLoginRecommendationLog(@Query("uid")String uid);
}
