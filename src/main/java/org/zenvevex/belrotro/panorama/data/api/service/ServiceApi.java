/*
 * Retrofit interface that POSTs a panorama request body to the relative path v2 and returns the
 * panorama data wrapped in a ResponseModel as an RxJava Single.
 */
package org.zenvevex.belrotro.panorama.data.api.service;

import io.reactivex.Single;

import org.zenvevex.belrotro.panorama.data.api.models.PanoramaRequest;
import org.zenvevex.belrotro.panorama.data.api.models.PanoramaResponseData;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.zenvevex.belrotro.contribution.domain.model.ResponseModel;

public interface ServiceApi {
    @POST("v2")
    Single<ResponseModel<PanoramaResponseData>> getPointPanorama(@Body PanoramaRequest panoramaRequest);
}
