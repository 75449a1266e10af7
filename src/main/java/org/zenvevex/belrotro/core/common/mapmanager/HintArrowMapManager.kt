package org.zenvevex.belrotro.core.common.mapmanager

import unnamed.HintArrowInfo

/**
 * Inside MapManager, this dispose merges with every other manager's dispose into one method.
 */
interface HintArrowMapManager {
    fun drawHintArrow(hintArrowInfo: HintArrowInfo)

    fun deleteHintArrow()

    fun updateHintArrow(hintArrowInfo: HintArrowInfo)

    /**
     * Called when the map manager is disposed.
     * Use this method to release any resources.
     */
    fun dispose()
}
