/*
 * Retrofit calls that upload a log file as a single multipart part and mark a custom notification
 * as received or clicked by its history id.
 */
package org.zenvevex.belrotro.request.iWebService;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface LoggerWebServices {
    @Multipart
    @POST("logger/uploadLogFile")
    Call<ResponseBody> upload(@Part MultipartBody.Part file);

    /**
     * Retrofit omits a query whose value is null, so a null id sends the PUT with no history-id
     * parameter.
     */
    @PUT("custom-notification/notification-action/received")
    Call<ResponseBody> responseReceiveToNotification(@Query("history-id") Long notificationId);

    @PUT("custom-notification/notification-action/clicked")
    Call<ResponseBody> responseClickToNotification(@Query("history-id") Long notificationId);
}
