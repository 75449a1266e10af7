/*
 * Retrofit interface with two calls: a POST of a usage report to takeover/v1/usage, and a GET of
 * an action message from a full URL passed at call time through @Url, which replaces the relative
 * path.
 */
package org.zenvevex.belrotro.navigator.takeover.data.network;

import model.ActionMessageResponse;
import model.UsageRequest;

import network.UsageResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TakeOverService {

    @POST("takeover/v1/usage")
    Call<UsageResponse> sendUsage(@Body UsageRequest body);

    @GET
    Call<ActionMessageResponse> getActionMessage(@Url String url);


}
