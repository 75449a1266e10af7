package model

/**
 * Map theme of the car screen: Auto follows the car's dark mode, Dark and Light ignore it.
 */
enum class ThemeMode {
    Auto,
    Dark,
    Light,
}
