/*
 * Plays the cruise sound three times, three seconds apart, on the IO dispatcher, and logs each
 * attempt's play id or failure to both the log recorder and Timber.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

class PlayCruiseAlertUseCase(
    private val soundUriProvider: SoundUriProvider,
    private val soundPlayer: SoundPlayer,
    private val logger: LogRecorder,
) {
    suspend operator fun invoke() {
        // The delay also follows the last play, so invoke returns about 9 s after it starts (3 ×
        // 3000 ms). Cancelling during a delay skips the remaining plays.
        repeat(REPEAT_COUNT) {
            playCruiseSound()
            delay(INTERVAL_MILLIS)
        }
    }

    private suspend fun playCruiseSound() {
        withContext(Dispatchers.IO) {
            val uri = soundUriProvider.getUri(CruiseSound)
            val playId = soundPlayer.play(
                uri,
                false,
                trigger = PlayMode.PARALLEL,
            )
            // A null play id is only logged, and the loop still goes on to the next play.
            if (playId != null) {
                log("play cruise sound - playId:$playId")
            } else {
                log("play cruise sound failed")
            }
        }
    }

    private fun log(message: String) {
        logger.record(TAG, message)
        Timber.tag(TAG).d(message)
    }

    companion object {
        private const val TAG = "Cruise"
        private const val REPEAT_COUNT = 3
        private const val INTERVAL_MILLIS = 3_000L
    }
}
