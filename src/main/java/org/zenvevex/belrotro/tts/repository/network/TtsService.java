/*
 * Retrofit GET to a caller-supplied full URL, emitting the raw response through a Flowable.
 */
package org.zenvevex.belrotro.tts.repository.network;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface TtsService {
    @GET
    Flowable<Response<ResponseBody>> getSpeech(@Url String url);
}
