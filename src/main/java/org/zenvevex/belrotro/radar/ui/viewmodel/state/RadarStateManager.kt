/*
 * Inputs that control radar state: actions, showing permission, poor location mode and rerouting.
 * It also has two optional outward channels: a state-change listener and an event callback.
 */
package org.zenvevex.belrotro.radar.ui.viewmodel.state

import radarevent.RadarEvent
import org.zenvevex.belrotro.radar.ui.viewmodel.RadarAction

interface RadarStateManager {
    fun onAction(action: RadarAction)
    fun setShowingRadarAllowed(isAllowed : Boolean)
    fun setPoorLocationModeEnabled(isEnabled : Boolean)
    fun setIsRerouting(isRerouting : Boolean)
    var radarOuterStateChangeListener: RadarOuterStateChangeListener?
    var radarOuterEventListener: ((RadarEvent) -> Unit)?
}
