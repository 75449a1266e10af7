/*
 * Serves inbox data by combining a remote API with a local source. Paged messages, the unread
 * count and mark-all-read come from the API, each wrapped in a cold flow that runs again on every
 * collection and executes on the injected dispatcher. The local count and single-message read
 * marks go to the local source. API messages are mapped to MessageItem before they are emitted.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class InboxRepositoryImpl(
    private val localSource: InboxLocalSource,
    private val inboxApi: InboxApi,
    private val dispatcher: CoroutineDispatcher
) : Repository2 {
    override fun getMainMessages(page: Int): Flow<List<MessageItem>> = kotlinx.coroutines.flow.flow {
        // Every page request asks for PAGE_SPAN (20) messages.
        val messages = inboxApi.fetchMainMessages(page, PAGE_SPAN)
        emit(messages.map { it.toMessageItem() })
    }.flowOn(dispatcher)

    /**
     * Local-source calls are not wrapped in a flow, so they run synchronously on the caller's
     * thread rather than the dispatcher.
     */
    override fun getLocalCount(): Int = localSource.localCount()

    override fun getFolderMessages(folder: String, page: Int): Flow<List<MessageItem>> = kotlinx.coroutines.flow.flow {
        val messages = inboxApi.fetchFolderMessages(folder, page, PAGE_SPAN)
        emit(messages.map { it.toMessageItem() })
    }.flowOn(dispatcher)

    override fun markAsRead(id: Int) {
        localSource.markAsRead(id)
    }

    override fun getUnreadCount(): Flow<Int> = kotlinx.coroutines.flow.flow {
        val state = inboxApi.fetchMessageState()
        emit(state.unread)
    }.flowOn(dispatcher)

    /**
     * Unit is emitted only after markAllAsRead returns, and an exception from the API reaches the
     * collector instead.
     */
    override fun markAllAsRead(): Flow<Unit> = kotlinx.coroutines.flow.flow {
        inboxApi.markAllAsRead()
        emit(Unit)
    }.flowOn(dispatcher)

    companion object {
        private const val PAGE_SPAN = 20
    }

    /**
     * A null summary becomes an empty body, and all other fields are copied as they are.
     */
    private fun InboxMessage.toMessageItem(): MessageItem = MessageItem(
        id = id,
        sender = sender,
        subject = subject,
        body = summary.orEmpty(),
        date = date,
        isRead = isRead,
        category = category,
        folder = folder,
        attachments = attachments
    )
}
