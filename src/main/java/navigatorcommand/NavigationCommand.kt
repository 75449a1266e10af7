package navigatorcommand

/**
 * Commands carried in a navigation [org.zenvevex.belrotro.navigator.model.MessageEvent].
 */
enum class NavigationCommand {
    /** The car session ended, so the phone stops the running navigation. */
    STOP_NAVIGATION_VIA_ANDROID_AUTO,
}
