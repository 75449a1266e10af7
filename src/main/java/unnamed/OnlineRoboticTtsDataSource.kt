/*
 * Turns text into a stored speech audio file through a TTS endpoint and returns the file's path.
 * Messages the server answered with code 400 are remembered and rejected on later calls without a
 * request.
 */
package unnamed

import java.net.URLEncoder

class OnlineRoboticTtsDataSource(
    private val ttsApi: StatusApi,
    private val responseParser: ResponseParser,
    private val audioFileStore: AudioFileStore,
    private val appConfig: AppConfig,
) {

    private val failedMessages = HashSet<String>()
    private var speechUrlPrefix = appConfig.getBaseUrl() + "tts/speech/Woman?text="

    private suspend fun fetchSpeech(message: String): SpeechAudio {
        // URLEncoder encodes spaces as '+', so they are rewritten to %20 for the query.
        val encodedMessage = URLEncoder.encode(message, "UTF-8").replace("+", "%20")
        val response = ttsApi.fetchItem("$speechUrlPrefix$encodedMessage")
        return try {
            responseParser.parse(response)
        } catch (e: ApiException) {
            // Messages the server rejects are not requested again
            if (e.code == 400) {
                failedMessages.add(message)
            }
            throw e
        }
    }

    suspend fun generateVoiceFile(message: String): String {
        if (message in failedMessages) {
            throw Exception("not supported message")
        }
        return audioFileStore.store(fetchSpeech(message)).path
    }

    /**
     * Only affects later requests; failedMessages is kept.
     */
    fun setSpeechUrlPrefix(urlPrefix: String) {
        speechUrlPrefix = urlPrefix
    }
}
