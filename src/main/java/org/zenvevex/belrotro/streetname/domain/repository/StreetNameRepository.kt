/*
 * Repository contract holding the step-index observable and a nullable street-name list;
 * updateStepIndex accepts null, while the model's progress update does not.
 */
package org.zenvevex.belrotro.streetname.domain.repository

import reactive.IntObservable

interface StreetNameRepository {
    val stepIndexObservable: IntObservable<Int>
    val streetNameList: List<String>?
    fun updateStepIndex(stepIndex: Int?)
    fun updateStreetNameList(streetNameList: List<String>)
}
