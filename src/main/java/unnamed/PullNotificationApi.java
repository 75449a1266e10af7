/*
 * Suspend-style Retrofit endpoint that issues a GET to notification/pull and yields a
 * NotificationResponse.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;

public interface PullNotificationApi {
    @GET("notification/pull")
    Object fetchNotifications(Continuation<? super NotificationResponse> continuation);
}
