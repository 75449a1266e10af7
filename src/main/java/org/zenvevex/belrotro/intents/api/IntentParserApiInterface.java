package org.zenvevex.belrotro.intents.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import apiresult.ReviewableResult;

/**
 * Retrofit service with a single GET call; the link goes in the url query parameter and the result
 * wraps a string.
 */
public interface IntentParserApiInterface {

    @GET("tools/expandLink")
    Call<ReviewableResult<String>> googleLinkExpander(@Query("url") String uri);
}
