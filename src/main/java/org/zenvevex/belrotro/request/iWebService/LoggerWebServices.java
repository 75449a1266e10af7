package org.zenvevex.belrotro.request.iWebService;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;

import tb.q_2;
import tb.w_2;

public interface LoggerWebServices {
    /**
     * Multipart upload made up of a single file part.
     */
    @Multipart
    @POST("logger/uploadLogFile")
    Call<w_2> upload(@Part q_2.c_2 file);

    /**
     * If notificationId is null, Retrofit leaves out the history-id parameter entirely.
     */
    @PUT("custom-notification/notification-action/received")
    Call<w_2> responseReceiveToNotification(@Query("history-id") Long notificationId);

    @PUT("custom-notification/notification-action/clicked")
    Call<w_2> responseClickToNotification(@Query("history-id") Long notificationId);
}
