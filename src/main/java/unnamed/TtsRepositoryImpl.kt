/*
 * Turns a guidance text into the path of a playable audio file, either generated by an online
 * speech service or synthesized from a recorded voice, depending on the TTS mode in the current
 * settings. In online mode a missing, failed or timed-out result falls back to the recorded voice.
 * Every produced file passes checkPlayable before it is returned. prefetchMessages runs online
 * generation ahead of time. Log lines go to the optional listener and to Logger.
 */
package unnamed

import java.io.File
import java.io.IOException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

class TtsRepositoryImpl(
    private val settingsHolder: RouteDataSource,
    private val voiceFileApiLazy: vja<OnlineRoboticTtsDataSource>,
    private val recordedVoiceProviderLazy: vja<TtsAudioBuilder>,
    private val textNormalizer: TextNormalizer,
    private val fileValidator: AudioFormatDetector
) : VoiceService {

    private var messageListener: MessageListener? = null
    override fun setListener(listener: MessageListener) {
        messageListener = listener
    }

    override suspend fun resolveVoiceFile(
        text: String,
        recordedPath: String?,
        timeoutMs: Long,
    ): String? {
        // The recorded-voice text is normalized once; a null value means there is no recorded
        // voice to use.
        val adjustedRecorded = recordedPath?.let(textNormalizer::normalize)
        val settings = getSettings()
        // Settings are read anew on each call from the current value of the settings flow, so a
        // mode change applies to the next message.
        return when (settings.getTtsSettings().getMode()) {
            TtsMode.ONLINE -> generateOnlineVoiceFileWithFallback(text, adjustedRecorded, timeoutMs)
            TtsMode.RECORDED -> adjustedRecorded?.let { getRecordedVoiceFile(it) }
        }
    }

    override fun isOnline(): Boolean {
        return getSettings().getTtsSettings().getMode() == TtsMode.ONLINE
    }

    override fun clear() {
        /* do nothing */
    }

    /**
     * Messages are generated one after another. Each failure waits 10 s before the next message,
     * so three failing messages take at least 30 s.
     */
    override suspend fun prefetchMessages(messages: List<String>) {
        log("Start buffering messages")
        messages.forEach { message ->
            try {
                val voiceFile = generateOnlineVoiceFile(message)
                log("Buffered $message $voiceFile")
            } catch (e: Exception) {
                log("Buffer failed for $message: ${e.message}")
                delay(REQUEST_RETRY_DELAY_MS)
            }
        }
    }

    private suspend fun generateOnlineVoiceFile(text: String): String? {
        val url = getSettings().getTtsSettings().getSpeechUrlPrefix()
        // The URL prefix is pushed to the data source before each generation; a null prefix leaves
        // whatever it had before.
        url?.apply { voiceFileApiLazy.get().setSpeechUrlPrefix(this) }
        val voiceUri = try {
            voiceFileApiLazy.get().generateVoiceFile(text)
        } catch (e: IOException) {
            log("could not create file ${e.message}")
            null
        }
        return checkPlayable(voiceUri)
    }

    // Uses the recorded voice when the text is blank or online generation fails or times out.
    private suspend fun generateOnlineVoiceFileWithFallback(
        text: String,
        fallbackPath: String?,
        timeoutMs: Long
    ): String? {
        if (!text.isBlank()) {
            try {
                // On timeout withTimeout cancels the generation and throws, and the catch below
                // turns that into the recorded fallback.
                val voiceFile = withTimeout(timeoutMs.milliseconds) {
                    generateOnlineVoiceFile(text)
                }
                if (voiceFile != null) {
                    return voiceFile
                }
                log("online tts gave no playable file for $text")
            } catch (e: Exception) {
                log("error ${e.message}")
            }
        }
        // A null or blank fallback text yields null.
        return fallbackPath?.takeUnless { it.isBlank() }?.let { getRecordedVoiceFile(it) }
    }

    private fun getRecordedVoiceFile(text: String): String? {
        try {
            val voice = getSettings().getTtsSettings().getVoice()
            // The voice is set before every synthesis so a changed voice setting takes effect
            // immediately.
            recordedVoiceProviderLazy.get().setVoice(voice)
            val file = recordedVoiceProviderLazy.get().synthesize(text)
            return checkPlayable(file)
        } catch (e: Exception) {
            log(" recorded Error ${e.message}")
        }
        return null
    }

    private fun getSettings(): AppSettings {
        return settingsHolder.getSettingsFlow().value
    }

    private fun log(text: String) {
        messageListener?.onMessage("tts", text)
        Logger.tag(" voice guid tts  ").log(text)
    }

    /**
     * For example, a path whose file the detector rejects is logged and returns null.
     */
    private fun checkPlayable(voiceUri: String?): String? {
        if (voiceUri == null) return null
        val file = File(voiceUri)
        val playable = fileValidator.isSupportedAudioFile(file)
        if (!playable) {
            log("discarded unplayable voice file $voiceUri")
            return null
        }
        return voiceUri
    }

    companion object {
        private const val REQUEST_RETRY_DELAY_MS = 10_000L
    }

}
