/*
 * Exposes observable street name balloons plus a step index; the setter takes a non-null list, but
 * observers may see null.
 */
package org.zenvevex.belrotro.navigator.domain.repository.streetnameballoon

import balloon.StreetNameBalloon
import org.zenvevex.belrotro.core.common.Observable

interface StreetNameBalloonRepository {
    val streetNameBalloonsObservable: Observable<List<StreetNameBalloon>?>
    val stepIndex: Int

    fun updateStepIndex(stepIndex: Int)

    fun setStreetNameBalloons(updateStreetNameBalloon: List<StreetNameBalloon>)
}
