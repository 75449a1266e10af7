/*
 * Exposes an observable, nullable hint arrow plus a step index, each with its own setter.
 */
package org.zenvevex.belrotro.navigator.domain.repository.hintarrow

import hint.HintArrow
import org.zenvevex.belrotro.core.common.Observable

interface HintArrowRepository {
    val hintArrowObservable: Observable<HintArrow?>
    val stepIndex: Int

    fun updateStepIndex(stepIndex: Int)

    fun setHintArrow(hintArrow: HintArrow?)
}
