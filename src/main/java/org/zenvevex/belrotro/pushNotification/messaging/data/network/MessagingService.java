/*
 * Retrofit interface that fetches messaging data with a GET under the online-config path.
 */
package org.zenvevex.belrotro.pushNotification.messaging.data.network;

import retrofit2.Call;
import retrofit2.http.GET;

import messaging.MessagesResponse;

public interface MessagingService {
    @GET("online-config/messaging")
    Call<MessagesResponse> getMessages();
}
