/*
 * Retrofit interface with one call: a POST to the closed-road open-report path, with the id placed
 * into the URL; it returns an unexecuted Call.
 */
package org.zenvevex.belrotro.data.remote.api;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

import closedroad.ClosedRoadResponse;

public interface ClosedRoadService {
    @POST("closed-road/open-report/v1/{id}")
    Call<ClosedRoadResponse> sendClosedRoadReport(@Path("id") long id);
}
