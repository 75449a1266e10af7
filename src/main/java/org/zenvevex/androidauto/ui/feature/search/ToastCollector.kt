/*
 * Shows a short car toast for each ShowToast effect, resolving its message id as a string resource
 * through the car context. Every other effect type is ignored.
 */
package org.zenvevex.androidauto.ui.feature.search

import androidx.car.app.CarContext
import androidx.car.app.CarToast
import kotlinx.coroutines.flow.FlowCollector
import effect.SearchEffect

class ToastCollector(private val context: CarContext) : FlowCollector<SearchEffect> {
    override suspend fun emit(value: SearchEffect) {
        when (value) {
            is SearchEffect.ShowToast -> {
                val message = context.getString(value.messageId)
                CarToast.makeText(context, message, CarToast.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }
}
