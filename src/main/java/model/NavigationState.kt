package model

/**
 * Whether turn-by-turn navigation runs on the phone, as the car session follows it.
 */
enum class NavigationState {
    STARTED,
    STOPPED,
}
