/*
 * Retrofit endpoint that posts a LocationRecommendationRequestModel as the serialized request body
 * and returns a Call, which the caller must execute or enqueue itself to get photo location
 * suggestions.
 */
package org.zenvevex.gamification.addPhoto.models.api;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.zenvevex.gamification.addPhoto.models.entities.request.LocationRecommendationRequestModel;
import org.zenvevex.gamification.addPhoto.models.entities.response.LocationRecommendationResponseModel;

public interface PhotoLocationRecommendationApiInterface {
    @POST("poi-photo/suggestion/")
    Call<LocationRecommendationResponseModel> getLocationRecommendation(
            @Body LocationRecommendationRequestModel requestModel);
}
