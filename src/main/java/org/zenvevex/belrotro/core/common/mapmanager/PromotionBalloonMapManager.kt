package org.zenvevex.belrotro.core.common.mapmanager

import mapinfo.PromotionBalloonInfo

/**
 * Responsible for managing promotion balloons on the map.
 *
 */
interface PromotionBalloonMapManager {

    /**
     * Draws a promotion balloon on the map.
     *
     * @param promotionBalloonInfo The promotion balloon info.
     * @return Whether the promotion balloon was drawn.
     */
    suspend fun drawPromotionBalloon(promotionBalloonInfo: PromotionBalloonInfo): Boolean

    /**
     * Removes a promotion balloon from the map.
     *
     * @param promotionBalloonInfo The promotion balloon info.
     */
    fun removePromotionBalloon(promotionBalloonInfo: PromotionBalloonInfo)

    /**
     * Disposes the promotion balloon manager, and releases all resources.
     */
    fun dispose()
}
