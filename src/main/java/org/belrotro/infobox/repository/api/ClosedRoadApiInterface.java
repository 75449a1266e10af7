package org.belrotro.infobox.repository.api;

import n9.ApiSingle;

import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.Path;

import tb.ResponseBody;

public interface ClosedRoadApiInterface {

    /**
     * id is a long here, whereas other calls identify points by string hash.
     */
    @POST("closed-road/open-report/v1/{id}")
    ApiSingle<Response<ResponseBody>> sendClosedRoadReport(@Path("id") long id);

}
