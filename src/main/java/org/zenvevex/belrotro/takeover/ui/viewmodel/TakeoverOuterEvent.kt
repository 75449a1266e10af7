/*
 * Events delivered through takeoverOuterEventListener. ShowChooseDestinationType allows a null POI
 * id, so only its coordinate is always present.
 */
package org.zenvevex.belrotro.takeover.ui.viewmodel

import unnamed.Coordinate4326

internal sealed interface TakeoverOuterEvent {
    data class ShowInfoBox(val poiId: String, val poiCoordinate: Coordinate4326) : TakeoverOuterEvent
    data class ShowChooseDestinationType(val poiId: String?, val poiCoordinate: Coordinate4326) : TakeoverOuterEvent
    data class MakeVoiceCall(val uri: String) : TakeoverOuterEvent
}
