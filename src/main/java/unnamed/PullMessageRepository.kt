package unnamed

/**
 * Pulls the messages waiting for this device from the server. A sync ends by clearing the ids of
 * the messages processed during it, as the main screen does after its own pull.
 */
class PullMessageRepository(
    private val api: PullNotificationApi,
    private val processedIds: ProcessedSyncMessageIdsRepository,
) {

    /**
     * Asks the pull endpoint for the waiting messages.
     */
    suspend fun pull(): NotificationResponse = api.fetchNotifications()

    /**
     * Ends a sync, successful or not.
     */
    fun finishSync() {
        processedIds.clear()
    }
}
