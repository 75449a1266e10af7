package settingviewmodel

/**
 * The car settings screen's rows: the three route options (traffic limit zone, odd-even zone, toll
 * roads) as stored, each row enabled unless said otherwise.
 */
data class SettingState(
    val firstChecked: Boolean = false,
    val secondChecked: Boolean = false,
    val thirdChecked: Boolean = false,
    val firstEnabled: Boolean = true,
    val secondEnabled: Boolean = true,
    val thirdEnabled: Boolean = true,
)
