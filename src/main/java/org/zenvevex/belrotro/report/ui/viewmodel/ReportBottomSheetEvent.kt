/*
 * One-off bottom-sheet outcomes: either place a marker and thank the user, or only show the
 * thanks.
 */
package org.zenvevex.belrotro.report.ui.viewmodel

import unnamed.Coordinate4326

sealed interface ReportBottomSheetEvent {
    data class AddMarkerAndShowThanks(
        val markerId: Int?,
        val markerSnappedLocation: Coordinate4326,
    ) : ReportBottomSheetEvent

    object ShowThanksOnly : ReportBottomSheetEvent
}
