/*
 * Retrofit declaration that fetches one page of a player's profile photos, sending playerId and
 * page as query parameters.
 */
package org.zenvevex.profile.api;

import org.zenvevex.profile.api.model.response.ProfilePhotosResponseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PhotosApiInterface {

    @GET("poi-photo/profile")
    Call<ProfilePhotosResponseModel> getProfilePhotos(@Query("playerId") Long playerId, @Query("page") long page);

}
