package org.zenvevex.belrotro.model.viewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.PullMessageUseCase
import unnamed.SyncMessageProcessor

/**
 * Processes all pulled sync messages.
 *
 * This use case pulls pending messages and hands each of them to the
 * sync message processor on the given dispatcher.
 */
class ProcessPullMessageUseCase(
    private val coroutineScope: CoroutineScope,
    private val pullMessageUseCase: PullMessageUseCase,
    private val syncMessageProcessor: SyncMessageProcessor,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Pulls and processes all pending sync messages.
     *
     * Exceptions are swallowed.
     */
    operator fun invoke() {
        coroutineScope.launch(dispatcher) {
            try {
                // If the pull itself throws, no message is processed.
                val pullMessageResponse = pullMessageUseCase.execute()
                val messages = pullMessageResponse.messages

                // Messages are handled one at a time in list order. An exception from any message
                // ends the loop, so the rest of that pull is skipped.
                for (message in messages) {
                    syncMessageProcessor.process(
                        message.messageId,
                        message.payload,
                        message.type,
                        3
                    )
                }
            } catch (_: Exception) {
                // Intentionally swallow exceptions
            }
        }
    }
}
