package carapp

import carconfig.CarConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import model.NavigationState

/**
 * State shared by the phone side and the car session: whether navigation runs, whether the car
 * map is drawn in dark mode, and the config the phone app gave the session.
 */
class CarSession {
    private val navigationState = MutableStateFlow(NavigationState.STOPPED)
    private val displayMode = MutableStateFlow(false)
    private val cameraFollow = MutableStateFlow(true)

    @Volatile
    private var config: CarConfig? = null

    /** The config of the running session; null before the phone app has set one. */
    fun getConfig(): CarConfig? = config

    fun setConfig(config: CarConfig) {
        this.config = config
    }

    fun getNavigationState(): StateFlow<NavigationState> = navigationState.asStateFlow()

    fun setNavigationStatus(status: NavigationState) {
        navigationState.value = status
    }

    /** True while the car map should use its dark style. */
    fun getDisplayModeFlow(): StateFlow<Boolean> = displayMode.asStateFlow()

    fun setDarkMode(isDark: Boolean) {
        displayMode.value = isDark
    }

    /**
     * Set when the car host turns on its auto drive (simulated driving along the route, for tests
     * of the car app): the next navigation's route is fed back as its locations.
     */
    @Volatile
    private var autoDriveEnabled = false

    fun isAutoDriveEnabled(): Boolean = autoDriveEnabled

    fun setAutoDriveEnabled(enabled: Boolean) {
        autoDriveEnabled = enabled
    }

    /** True while the car map camera follows the user's position; a user's pan turns it off. */
    fun getCameraFollowFlow(): StateFlow<Boolean> = cameraFollow.asStateFlow()

    fun setCameraFollow(follow: Boolean) {
        cameraFollow.value = follow
    }
}
