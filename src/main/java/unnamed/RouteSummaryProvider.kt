package unnamed

import android.content.Context
import org.zenvevex.belrotro.traffic.tehran.navigator.R
import org.zenvevex.belrotro.ui.activity.NormalModeActivity

/** A screen that hosts the cruise control sheet and hands it its parts. */
interface RouteSummaryProvider {
    fun component(): CruiseControlComponent?
}

/** What the cruise control sheet tells its host; Dismiss closes the sheet. */
sealed interface SpeedControlEvent {
    object Dismiss : SpeedControlEvent
}

/** The host of the cruise control sheet. */
fun interface SpeedControlNavigator {
    fun navigate(event: SpeedControlEvent)
}

/**
 * The cruise control sheet's parts on the main screen: the stored setting, whose changes go through the
 * screen's setCruiseControl (its icon and the navigator service), the view model factory with the screen's
 * theme and the speeds of R.array.cruise_speeds, and a host that closes the sheet.
 */
class CruiseControlComponent(private val activity: NormalModeActivity, private val night: Boolean) {
    fun inject(sheet: CruiseControlSettingBottomSheet) {
        val prefs = CruisePrefs(activity.getSharedPreferences("CRUISE_CONTROL", Context.MODE_PRIVATE))
        sheet.cruiseControlConfig = object : CruiseSettings by prefs {
            override fun setCruiseEnabled(value: Boolean) = activity.setCruiseControl(value, prefs.cruiseSpeed)
            override fun setCruiseSpeed(value: Int) = activity.setCruiseControl(prefs.isCruiseEnabled, value)
        }
        sheet.viewModelFactory = CruiseControlViewModelFactory(night, activity.resources.getIntArray(R.array.cruise_speeds).toList())
        sheet.navigator = SpeedControlNavigator { if (sheet.isAdded) sheet.dismissAllowingStateLoss() }
    }
}
