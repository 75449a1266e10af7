package org.zenvevex.belrotro.request.api;

import org.zenvevex.belrotro.request.body.PersonalPointRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;

/**
 * Personal point web service. PUT saves a new point (POST on the same path updates one).
 */
public interface PersonalPointApi {
    @PUT("personal-point/v1.1/")
    Call<Boolean> addPoint(@Body PersonalPointRequest request);
}
