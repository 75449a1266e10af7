/*
 * Retrofit interface with one call that POSTs a TakeOverRequest body to takeover/v1 and delivers
 * the TakeOverResponse through an ObservableFactory.
 */
package org.zenvevex.belrotro.navigator.takeover.data.network;

import model.TakeOverRequest;
import model.TakeOverResponse;

import reactive.ObservableFactory;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TakeOverEncryptService {
    @POST("takeover/v1")
    ObservableFactory<TakeOverResponse> getTakeOvers(@Body TakeOverRequest body);
}
