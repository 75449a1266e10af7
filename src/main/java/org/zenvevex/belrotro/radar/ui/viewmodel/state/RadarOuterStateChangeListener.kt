/*
 * Callback for radar panel transitions: expanded, collapsed or hidden.
 */
package org.zenvevex.belrotro.radar.ui.viewmodel.state

interface RadarOuterStateChangeListener {
    fun onRadarExpanded()
    fun onRadarCollapsed()
    fun onRadarHide()
}
