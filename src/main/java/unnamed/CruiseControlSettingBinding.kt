package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.zenvevex.belrotro.speedcontrol.ui.cruisecontrol.speedlimitpicker.SpeedLimitPickerView
import org.zenvevex.belrotro.traffic.tehran.navigator.R

/** The cruise control sheet's views (layout cruise_control_setting). */
class CruiseControlSettingBinding(inflater: LayoutInflater, container: ViewGroup?) {
    private val root: View = inflater.inflate(R.layout.cruise_control_setting, container, false)

    fun root() = root
    fun cruiseSwitch() = root.findViewById<CompoundButton>(R.id.cruise_switch)
    fun decreaseButton() = root.findViewById<View>(R.id.cruise_decrease)
    fun increaseButton() = root.findViewById<View>(R.id.cruise_increase)
    fun speedLimitPicker() = root.findViewById<SpeedLimitPickerView>(R.id.cruise_speed_picker)
    fun speedLimitRow() = root.findViewById<ProgressBar>(R.id.cruise_speed_bar)
    fun statusLabel() = root.findViewById<TextView>(R.id.cruise_status)
    fun statusIcon() = root.findViewById<ImageView>(R.id.cruise_status_icon)

    /** Colours the sheet for the theme. */
    fun bindTheme(theme: CruiseTheme) = root.setBackgroundColor(ContextCompat.getColor(root.context, theme.colorRes()))
}

/** The cruise control sheet's day or night colour. */
data class CruiseTheme(val isNightMode: Boolean) {
    fun colorRes() = if (isNightMode) R.color.cruise_sheet_night else R.color.cruise_sheet_day
}
