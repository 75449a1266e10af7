package model

/**
 * A saved place on the car's places list: home, work or one of the four pins.
 */
data class SavedPlace(
    val place: CarPlace,
    val pin: PinType,
) {
    enum class PinType {
        HOME,
        WORK,
        PIN1,
        PIN2,
        PIN3,
        PIN4,
    }
}
