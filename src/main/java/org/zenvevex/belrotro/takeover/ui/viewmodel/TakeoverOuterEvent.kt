package org.zenvevex.belrotro.takeover.ui.viewmodel

import geo.GeoPoint

internal sealed interface TakeoverOuterEvent {
    data class ShowInfoBox(val poiId: String, val poiCoordinate: GeoPoint) : TakeoverOuterEvent
    /**
     * Unlike ShowInfoBox, poiId may be null here; the coordinate is always required.
     */
    data class ShowChooseDestinationType(val poiId: String?, val poiCoordinate: GeoPoint) : TakeoverOuterEvent
    data class MakeVoiceCall(val uri: String) : TakeoverOuterEvent
}
