/*
 * Sends the coordinates and the current camera position to the repository's fetchRoute, then
 * stores a value through setLastBookmarkId based on the outcome: 180000 on success or a
 * non-recoverable ErrorCodeException, 5000 on a connection error, and otherwise the value already
 * stored.
 */
package unnamed

class CallAlertApiUseCase(
    private val alertRepository: MapScreenState2,
    private val logger: Logger7,
) {
    suspend operator fun invoke(currentCoordinates: List<LatLng>) {
        try {
            logger.log("alerts", "requestUpdateAlerts remaining coordinate size= ${currentCoordinates.size} ")

            alertRepository.fetchRoute(currentCoordinates, alertRepository.getCameraPosition())

            logger.log("alerts", "requestUpdateAlerts succeed")
            alertRepository.clearSelection()
            alertRepository.setLastBookmarkId(180000L)
        } catch (exception: Exception) {
            logger.log("alerts", "requestUpdateAlerts exception ${exception.message}")

            // A non-recoverable error is handled like success: the selection is cleared and 180000
            // is stored.
            if (exception is ErrorCodeException && !exception.isRecoverable) {
                alertRepository.clearSelection()
                alertRepository.setLastBookmarkId(180000L)
            } else if (isConnectionError(exception)) {
                alertRepository.setLastBookmarkId(5000L)
            } else {
                alertRepository.setLastBookmarkId(alertRepository.getLastBookmarkId())
            }
        }
    }
}
