/*
 * Retrofit endpoint that reads appreciation data for a photo by hashed id, with source and size as
 * query parameters.
 */
package org.zenvevex.gamification.addPhoto.models.api;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import org.zenvevex.gamification.appreciate.models.response.AppreciateResponseModel;

import io.reactivex.Observable;

public interface AddPhotoApiService {

    /**
     * The leading slash makes the path resolve from the base URL's host root.
     */
    @GET("/poi-photo/{hashedId}/appreciate")
    Observable<AppreciateResponseModel> getEarlyAppreciate(
            @Path("hashedId") String hashId,
            @Query("source") String source,
            @Query("size") Integer size
    );

}
