package carapp

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import model.NavigationState

/**
 * State shared by the phone side and the car session: whether navigation runs, and whether the
 * car map is drawn in dark mode.
 */
class CarSession {
    private val navigationState = MutableStateFlow(NavigationState.STOPPED)
    private val displayMode = MutableStateFlow(false)
    private val cameraFollow = MutableStateFlow(true)

    fun getNavigationState(): StateFlow<NavigationState> = navigationState.asStateFlow()

    fun setNavigationStatus(status: NavigationState) {
        navigationState.value = status
    }

    /** True while the car map should use its dark style. */
    fun getDisplayModeFlow(): StateFlow<Boolean> = displayMode.asStateFlow()

    fun setDarkMode(isDark: Boolean) {
        displayMode.value = isDark
    }

    /** True while the car map camera follows the user's position; a user's pan turns it off. */
    fun getCameraFollowFlow(): StateFlow<Boolean> = cameraFollow.asStateFlow()

    fun setCameraFollow(follow: Boolean) {
        cameraFollow.value = follow
    }
}
