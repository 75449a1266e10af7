package unnamed;

public interface PullNotificationApi {
    /**
     * Suspending call: the response is delivered through the continuation, not the return value.
     */
    @GetRequest("notification/pull")
    Object fetchNotifications(Continuation<? super NotificationResponse> continuation);
}
