package unnamed

/**
 * The server's side of the seen ad pins: posts the grouped pins the sync worker sends as a balloon
 * impression.
 */
class SeenAdPinRemoteSource(private val api: BalloonImpressionApi) {
    suspend fun upload(pins: SeenAdPinUpload) {
        api.postBalloonImpression(pins)
    }
}
