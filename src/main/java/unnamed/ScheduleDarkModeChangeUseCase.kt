/*
 * Loops asking darkModeScheduler for the next change at the current location, sleeps until it is
 * due, then applies its mode only if the policy is still AUTOMATIC; the loop ends when nextChange
 * returns null.
 */
package unnamed

import org.zenvevex.core.domain.repository.entity.DarkModeUpdatePolicy

import kotlinx.coroutines.delay

class ScheduleDarkModeChangeUseCase(
    private val darkModeSettings: UserLocationRepository,
    private val themeRepository: DarkModeSettingsState,
    private val darkModeScheduler: Product
) {

    suspend operator fun invoke() {
        while (true) {
            val currentLocation = darkModeSettings.currentLocation()
            val nextChange = darkModeScheduler.nextChange(currentLocation) ?: break
            val rawDelay = nextChange.delayMillis()
            val boundDelay = rawDelay.coerceIn(MIN_SIZE, MAX_SIZE)

            delay(boundDelay)

            val isAutomaticMode = themeRepository.selectedItemFlow.value == DarkModeUpdatePolicy.AUTOMATIC
            // A raw delay above MAX_SIZE was cut to 24h, so the change is not yet due and is
            // skipped. For example, 30h waits 24h and then loops to ask for the change again.
            if (isAutomaticMode && rawDelay <= MAX_SIZE) {
                themeRepository.setLoading(nextChange.mode())
            }
        }
    }

    companion object {
        private const val MAX_SIZE = 86_400_000L // 24h
        private const val MIN_SIZE = 1000L // 1 sec
    }
}
