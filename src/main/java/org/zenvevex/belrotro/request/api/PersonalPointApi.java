package org.zenvevex.belrotro.request.api;

import java.util.List;

import org.zenvevex.belrotro.data.local.database.personalPoints.PersonalPointModel;
import org.zenvevex.belrotro.request.body.PersonalPointRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Personal point web service. PUT saves a new point (POST on the same path updates one).
 */
public interface PersonalPointApi {
    @PUT("personal-point/v1.1/")
    Call<Boolean> addPoint(@Body PersonalPointRequest request);

    @POST("personal-point/v1.1/")
    Call<Boolean> updatePoint(@Body PersonalPointRequest request);

    @GET("personal-point/v1.1/")
    Call<List<PersonalPointModel>> getPersonalPoints();

    @DELETE("personal-point/v1.1/{id}")
    Call<Boolean> deletePersonalPoint(@Path("id") long id);
}
