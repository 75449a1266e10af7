package org.zenvevex.belrotro.panorama.data.api.service;

import rx.ApiSingle;

import org.zenvevex.belrotro.panorama.data.api.models.PanoramaRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import http.ApiResponse;

public interface ServiceApi {
    /**
     * The request object is sent as the POST body to the relative path v2.
     */
    @POST("v2")
    ApiSingle<ApiResponse> getPointPanorama(@Body PanoramaRequest panoramaRequest);
}
