/*
 * Declares the main page logging calls for bottom sheet behaviour, spotlight clicks, the
 * more-spotlight click and the add-experience click.
 */
package org.zenvevex.belrotro.mainPage.data

import mainpagelog.BottomSheetLogEvent
import spotlight.SpotlightLogEvents

interface MainPageLogRepository {

    fun logBottomSheetBehaviour(behaviour: BottomSheetLogEvent.Behaviour)

    fun logSpotlightClick(event: SpotlightLogEvents.SpotlightClick)

    fun logMoreSpotlightClick(event: SpotlightLogEvents.MoreClick)

    /**
     * Takes no arguments, so no event data is passed.
     */
    fun logAddExperienceClick()
}
