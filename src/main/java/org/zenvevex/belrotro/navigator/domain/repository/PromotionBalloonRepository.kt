/*
 * Stores the promotion balloon list, which is replaced through updatePromotionBalloons and read
 * through an IntObservable.
 */
package org.zenvevex.belrotro.navigator.domain.repository

import navigation.PromotionBalloon
import observable.IntObservable

interface PromotionBalloonRepository {
    val promotionBalloonsObservable: IntObservable<List<PromotionBalloon>>

    fun updatePromotionBalloons(promotionBalloons: List<PromotionBalloon>)
}
