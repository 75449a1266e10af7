/*
 * Actions the radar UI sends: a singleton default and a click that carries the clicked coordinate.
 */
package org.zenvevex.belrotro.radar.ui.viewmodel

import unnamed.Coordinate4326

sealed interface RadarAction {
    object RadarDefault : RadarAction
    data class OnRadarClicked(val coordinate4326 : Coordinate4326) : RadarAction
}
