/*
 * Retrofit service for point details: a POST that sends a reverse-geocoding request, and a GET
 * that checks whether a point is reviewable. Both send the uuid argument as a uuid header and
 * return ApiSingle.
 */
package org.zenvevex.belrotro.selectLocation.model.network;

import geocoding.ReverseGeocodingRequest;

import point.PointInformation;
import point.PointReview;

import reactive.ApiSingle;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import review.ReviewableResult;

public interface ReverseGeocodingApi {

    @POST("v5/reverse/address")
    ApiSingle<PointInformation> fetchPointInformation(@Body ReverseGeocodingRequest reverseGeocodingRequest , @Header("uuid")String uuid);

    @GET("poi-review/check-reviewable/{pointHashID}")
    ApiSingle<ReviewableResult<PointReview>> fetchPointInformationForCommentReview(@Path("pointHashID") String pointHashID, @Header("uuid") String uuid);
}
