package model

/**
 * A phone bookmark offered as a shortcut on the car screens: home, work or one of the four pins.
 */
data class ShortcutBookmark(
    val place: CarPlace,
    val type: Type,
) {
    enum class Type {
        HOME,
        WORK,
        PIN1,
        PIN2,
        PIN3,
        PIN4,
    }
}
