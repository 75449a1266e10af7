/*
 * Declares one Retrofit call each for GET, POST and PUT. Each call takes a caller-given URL and
 * extra headers, adds a timeDifference query value, and sends the UUID as the X-Request-ID header.
 */
package org.zenvevex.belrotro.worker.data.network;

import java.util.Map;
import java.util.UUID;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface WorkerWebServices {
    @GET
    Call<ResponseBody> getRequest(@Url String url, @HeaderMap Map<String, String> headers, @Query("timeDifference") long timeDifference, @Header("X-Request-ID") UUID uid);

    @POST
    Call<ResponseBody> postRequest(@Url String url, @HeaderMap Map<String, String> headers, @Query("timeDifference") long timeDifference, @Header("X-Request-ID") UUID uid, @Body RequestBody body);

    @PUT
    Call<ResponseBody> putRequest(@Url String url, @HeaderMap Map<String, String> headers, @Query("timeDifference") long timeDifference, @Header("X-Request-ID") UUID uid, @Body RequestBody body);
}
