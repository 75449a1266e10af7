/*
 * Pulls pending messages and passes each one to the sync message processor, blocking the job
 * thread until the loop ends. The three lazy properties form a chain: the use case needs the
 * repository, and the repository comes from the dependencies bridge. Each is built on first use
 * inside doWork. finishSync is called on both the success path and the failure path.
 */
package org.zenvevex.belrotro.sync.data.worker

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.zenvevex.belrotro.core.BaseApplication
import unnamed.DependenciesBridge
import unnamed.PullMessageRepository
import unnamed.PullMessageUseCase
import unnamed.BackgroundJob

class SyncWorker(name: String) : BackgroundJob(name) {
    private val dependenciesBridge by lazy { createDependenciesBridge() }
    private val pullMessageRepository by lazy { createPullMessageRepository() }
    /**
     * Touching pullMessageUseCase first builds pullMessageRepository, which in turn builds
     * dependenciesBridge.
     */
    private val pullMessageUseCase by lazy { createPullMessageUseCase() }

    private fun createDependenciesBridge(): DependenciesBridge {
        return BaseApplication.getAppGraph().dependencies()
    }

    private fun createPullMessageUseCase(): PullMessageUseCase {
        return PullMessageUseCase(pullMessageRepository)
    }

    private fun createPullMessageRepository(): PullMessageRepository {
        return dependenciesBridge.pullMessageRepository()
    }

    override fun doWork(context: Context): Boolean {
        try {
            val syncMessageProcessor = dependenciesBridge.syncMessageProcessor()
            // runBlocking keeps doWork from returning until every pulled message is processed.
            runBlocking(Dispatchers.IO) {
                val pullMessages = pullMessageUseCase.execute()
                val messages = pullMessages.messages
                // If process throws, the rest of the messages are skipped and control jumps to the
                // catch.
                for (message in messages) {
                    syncMessageProcessor.process(message.messageId, message.payload, message.type, 4)
                }
            }
            // If finishSync itself throws here, the catch calls it a second time. An exception
            // from that second call is not caught.
            pullMessageRepository.finishSync()
        } catch (e: Exception) {
            pullMessageRepository.finishSync()
        }
        // Always true, even when pulling or processing failed.
        return true
    }
}
