package org.zenvevex.belrotro.tts.repository.network;

import m9.f_2;

import retrofit2.b0_2;
import retrofit2.http.GET;
import retrofit2.http.Url;

import sb.w_2;

public interface TtsService {
    @GET
    f_2<b0_2<w_2>> getSpeech(@Url String url);
}
