package org.zenvevex.belrotro.report.ui.viewmodel

import org.zenvevex.belrotro.core.model.Coordinate2

sealed interface ReportBottomSheetEvent {
    /**
     * markerId may be null; the snapped location is always required.
     */
    data class AddMarkerAndShowThanks(
        val markerId: Int?,
        val markerSnappedLocation: Coordinate2,
    ) : ReportBottomSheetEvent

    object ShowThanksOnly : ReportBottomSheetEvent
}
