package org.zenvevex.belrotro.inbox.data.network;

import rx.ApiObservable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import http.ApiRequest;
import http.ApiResponse;

public interface MedalShareApiService {
    /**
     * The Retrofit converter serializes the body, and the raw Response keeps the HTTP status
     * visible.
     */
    @POST("applug/infobox/share")
    ApiObservable<Response<ApiResponse>> submitMedalLog(@Body ApiRequest body);
}
