package org.zenvevex.belrotro.intents.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import app.core.base.network.model.ApiResponse;

/**
 * Retrofit service with a single GET call; the link goes in the url query parameter and the
 * response envelope carries the expanded link.
 */
public interface IntentParserApiInterface {

    @GET("tools/expandLink")
    Call<ApiResponse<String>> googleLinkExpander(@Query("url") String uri);
}
