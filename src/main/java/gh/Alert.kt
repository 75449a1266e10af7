package gh

import androidx.annotation.StringRes
import org.zenvevex.belrotro.traffic.tehran.navigator.R

/**
 * An alert the car's navigation screen shows over the map: its id (a later update of the route's
 * alert ids ends it), its text and how long it stays.
 */
class Alert(val id: Int, @StringRes val title: Int, val durationMillis: Long) {
    companion object {
        const val REROUTING_ID = 1

        /** The navigator left the route: a new one is asked. */
        fun rerouting() = Alert(REROUTING_ID, R.string.rerouting, 10_000)
    }
}
