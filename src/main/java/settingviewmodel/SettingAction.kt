package settingviewmodel

/**
 * The car settings screen's row clicks: each flips one of the route options.
 */
sealed interface SettingAction {
    /** Avoid the traffic limit zone. */
    object ToggleFirst : SettingAction

    /** Avoid the odd-even (air pollution) zone. */
    object ToggleSecond : SettingAction

    /** Avoid toll roads. */
    object ToggleThird : SettingAction
}
