/*
 * Retrofit endpoint that POSTs, with no body, a report for a closed road whose id goes in the
 * path. The Response wrapper exposes the HTTP status.
 */
package org.belrotro.infobox.repository.api;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Path;

import okhttp3.ResponseBody;

public interface ClosedRoadApiInterface {

    @POST("closed-road/open-report/v1/{id}")
    Single<Response<ResponseBody>> sendClosedRoadReport(@Path("id") long id);

}
