/*
 * Retrofit declaration that posts a recommendation request body to the photo suggestion endpoint;
 * the result stays wrapped in Retrofit's Response, so callers can read the HTTP status and headers
 * as well as the parsed body.
 */
package org.zenvevex.gamification.addPhoto.models.api;

import io.reactivex.Observable;

import org.zenvevex.gamification.addPhoto.models.entities.request.LocationRecommendationRequestModel;
import org.zenvevex.gamification.addPhoto.models.entities.response.LocationRecommendsResponseModel;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LocationRecommendationApiInterface {
    @POST("poi-photo/suggestion/")
    Observable<Response<LocationRecommendsResponseModel>> getLocationRecommendation(
        @Body LocationRecommendationRequestModel requestModel
    );
}
