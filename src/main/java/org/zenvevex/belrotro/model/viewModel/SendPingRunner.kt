/*
 * Sends a ping for one coordinate without blocking the caller: each call launches its own
 * coroutine on the IO dispatcher in the supplied scope.
 */
package org.zenvevex.belrotro.model.viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.Coordinate4326

import unnamed.SendPingUseCase

class SendPingRunner(
    private val coroutineScope: CoroutineScope,
    private val sendPingUseCase: SendPingUseCase
) {
    operator fun invoke(coordinate4326: Coordinate4326) {
        coroutineScope.launch(Dispatchers.IO) {
            try {
                sendPingUseCase(coordinate4326)
            } catch (e: Exception) {
                // Failures are only printed, so callers never learn a ping failed.
                e.printStackTrace()
            }
        }
    }
}
