/*
 * Retrofit service that POSTs a RouteItem as the request body to v4.1/alert and returns a
 * GenericAlertResponse call.
 */
package org.zenvevex.belrotro.alert.network;

import api.RouteItem;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import response.GenericAlertResponse;

public interface AlertService {

    @POST("v4.1/alert")
    Call<GenericAlertResponse> getGenericAlerts(@Body RouteItem routeItem);
}
