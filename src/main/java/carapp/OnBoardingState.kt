package carapp

import org.zenvevex.androidauto.BelrotroAndroidAuto

/**
 * Whether the car screen must still ask the user to finish the app's set-up on the phone before
 * the car screens can be used.
 */
class OnBoardingState {
    fun shouldShowMessage(): Boolean = BelrotroAndroidAuto.toAndroidAutoInterface.isAppInstalledForTheFirstTime
}
