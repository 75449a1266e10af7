package unnamed

/**
 * The seen ad pins: kept on the device as they are seen, and sent to the server by the sync
 * worker.
 */
interface SeenAdPinRepository {
    /** Stores the given pins. */
    suspend fun insertAll(pins: List<SeenAdPinDto>)

    /** Sends the stored pins that are due and removes the sent ones. */
    suspend fun sync()
}
