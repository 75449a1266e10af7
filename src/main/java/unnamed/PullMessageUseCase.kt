package unnamed

/**
 * Pulls the messages waiting for this device.
 */
class PullMessageUseCase(private val repository: PullMessageRepository) {

    suspend fun execute(): NotificationResponse = repository.pull()
}
