/*
 * Keeps bookmarks on the server and in the local database in step, and publishes each change as an
 * event on a shared flow. Writes call the remote source first and touch storage and flows from
 * inside the successful result. Reads map local entities to view entities. The sync use case
 * reports its inserts, updates and deletes through a callback that is registered at construction.
 * That callback feeds the same three flows as direct writes, so collectors see one stream of
 * events whatever the source.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.paging.PagingSource
import bookmarkmodel.toBookmarkEntity
import bookmarkmodel.toBookmarkRequestModel
import bookmarkmodel.toBookmarkViewEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import org.zenvevex.belrotro.bookmark.data.local.dataSource.BookmarkLocalDataSource
import org.zenvevex.belrotro.bookmark.data.remote.dataSource.BookmarkRemoteDataSource
import org.zenvevex.belrotro.bookmark.data.repositories.BookmarkRepository
import org.zenvevex.belrotro.bookmark.data.useCases.SyncBookmarkUseCase
import org.zenvevex.belrotro.bookmark.views.entities.BookmarkViewEntity

/**
 * Bookmarks kept on the server and mirrored in the local database. Every change goes to the
 * server first; the database and the event flows change only after it succeeded.
 */
class BookmarkRepositoryImpl(
    private val localDataSource: BookmarkLocalDataSource,
    private val remoteDataSource: BookmarkRemoteDataSource,
    private val syncer: SyncBookmarkUseCase
) : BookmarkRepository {

    companion object

    /**
     * None of these flows has replay or a buffer. So emit suspends until every current collector
     * has taken the value, and a value emitted while nobody collects is lost; collectors must
     * subscribe before events such as those from loadLocalBookmarksAsync start.
     */
    private val insertFlow = MutableSharedFlow<List<BookmarkViewEntity>>()
    private val updateFlow = MutableSharedFlow<List<BookmarkViewEntity>>()
    private val deleteFlow = MutableSharedFlow<List<BookmarkViewEntity>>()
    private val invalidationFlow = MutableSharedFlow<kotlin.Unit>()

    /**
     * This block runs after the four flow properties above, because Kotlin initializes members in
     * declaration order. If it were moved above them, the callback could emit into flows that are
     * still null.
     */
    init {
        registerSyncCallback()
    }

    override fun getBookmarkedHashIds(): Flow<Set<String>> = localDataSource.getBookmarkedHashIds()

    override suspend fun invalidateBookmarkInformation() {
        localDataSource.invalidateBookmarkInformation()
        // The signal is emitted after the local invalidation, so a collector that reacts to it
        // already reads the cleared data.
        invalidationFlow.emit(kotlin.Unit)
    }

    override fun isBookmark(hashId: String?): Boolean {
        // Blocks the calling thread until the local lookup on the IO dispatcher finishes.
        return runBlocking {
            withContext(Dispatchers.IO) {
                localDataSource.isBookmark(hashId)
            }
        }
    }

    /**
     * The mapping runs again for every emission of the local LiveData and converts the whole list
     * each time.
     */
    override fun getHomeAndWorkBookmarks(): LiveData<List<BookmarkViewEntity>> =
        localDataSource.homeAndWorkBookmarks.map { entities -> entities.map { it.toBookmarkViewEntity() } }

    override fun getHomeAndWorkBookmarksFlow(): Flow<List<BookmarkViewEntity>> =
        localDataSource.homeAndWorkBookmarksFlow.map { entities -> entities.map { it.toBookmarkViewEntity() } }

    override suspend fun updateBookmark(bookmarkViewEntity: BookmarkViewEntity): Result<Long?> {
        val networkResult = remoteDataSource.updateBookmark(bookmarkViewEntity.toBookmarkRequestModel())
        // Local storage and collectors change only after the remote call succeeds; the server's id
        // replaces the old one.
        networkResult.onSuccess { newId ->
            val updated = withId(bookmarkViewEntity, newId)
            localDataSource.update(updated.toBookmarkEntity())
            updateFlow.emit(listOf(updated))
        }
        // The remote Result is returned unchanged. On failure the caller gets the error, and the
        // database and flows stay as they were. Result.onSuccess is inline, so the suspending
        // write and emit above finish before this return.
        return networkResult
    }

    override suspend fun removeBookmark(id: Long): Result<Boolean?> {
        val networkResult = remoteDataSource.deleteBookmark(id)
        networkResult.onSuccess {
            // The entity is read before the delete so the removed item can still be emitted.
            deleteFlow.emit(listOf(localDataSource.getPersonalPointByBookmarkId(id).toBookmarkViewEntity()))
            localDataSource.deleteById(id)
        }
        return networkResult
    }

    override suspend fun updateBookmarkDate(id: Long) {
        localDataSource.updateDate(id)
        // Unlike the other writes, this one changes only the local database and makes no server
        // call. The entity is read again after the date change, so the emitted item carries the
        // new date.
        updateFlow.emit(listOf(localDataSource.getPersonalPointByBookmarkId(id).toBookmarkViewEntity()))
    }

    override suspend fun getPersonalPointByBookmarkId(bookmarkId: Long): BookmarkViewEntity =
        localDataSource.getPersonalPointByBookmarkId(bookmarkId).toBookmarkViewEntity()

    override suspend fun getPersonalPointByHashId(hashId: String): BookmarkViewEntity =
        localDataSource.getPersonalPointByHashId(hashId).toBookmarkViewEntity()

    override fun getInvalidateBookmarkFlow(): SharedFlow<kotlin.Unit> = invalidationFlow

    override fun getBookmarksByTermIncludeTypesPagingSource(searchTerm: String?): PagingSource<Int, BookmarkEntity> =
        localDataSource.getBookmarksByTermIncludeTypesPagingSource(searchTerm)

    override fun loadLocalBookmarksAsync(): Job = CoroutineScope(Dispatchers.IO).launch {
        // The offset grows by the limit until a chunk comes back empty. For example, with 120 rows
        // the queries use offsets 0, 50, 100 and 150. They return 50, 50, 20 and 0 rows, which
        // gives three emissions.
        var offset = 0
        val limit = 50
        while (true) {
            val rawItems = localDataSource.getBookmarksChunk(limit, offset)
            if (rawItems.isEmpty()) {
                break
            }
            insertFlow.emit(rawItems.map { it.toBookmarkViewEntity() })
            offset += limit
        }
    }

    override fun getInsertBookmarkEventFlow(): SharedFlow<List<BookmarkViewEntity>> = insertFlow

    override fun getUpdateBookmarkEventFlow(): SharedFlow<List<BookmarkViewEntity>> = updateFlow

    override fun getDeleteBookmarkEventFlow(): SharedFlow<List<BookmarkViewEntity>> = deleteFlow

    override suspend fun insertBookmark(bookmarkViewEntity: BookmarkViewEntity): Result<Long?> {
        val networkResult = remoteDataSource.saveBookmark(bookmarkViewEntity.toBookmarkRequestModel())
        networkResult.onSuccess { newId ->
            val inserted = withId(bookmarkViewEntity, newId)
            localDataSource.insert(inserted.toBookmarkEntity())
            insertFlow.emit(listOf(inserted))
        }
        // A null id from the server keeps the entity's own id. For example, id 7 with a server
        // answer of 42 is stored and emitted as 42.
        return networkResult
    }

    /**
     * The command is matched against titles and types; onResult runs on an IO thread, not the
     * caller's, and only when a bookmark matches.
     */
    override fun findBookmarkByCommandTriggeredCoroutineScope(command: String, onResult: (BookmarkViewEntity) -> kotlin.Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // runCatching turns any exception from the lookup into null. So a failed query and a
            // missing match both end without calling onResult.
            val entity = runCatching { localDataSource.getBookmarkByName(command) }.getOrNull() ?: return@launch
            onResult(entity.toBookmarkViewEntity())
        }
    }

    /**
     * Only the use case's Boolean result comes back here. Any events it raises go through the
     * callback registered during construction.
     */
    override suspend fun syncBookmarks(): Result<Boolean> = syncer.sync()

    /**
     * The Result of syncBookmarks is dropped here. The returned Job only lets callers wait for the
     * sync or cancel it.
     */
    override fun syncBookmarksAsync(): Job = CoroutineScope(Dispatchers.IO).launch {
        syncBookmarks()
    }

    /**
     * A null id from the server keeps the bookmark's own id.
     */
    private fun withId(bookmark: BookmarkViewEntity, id: Long?): BookmarkViewEntity =
        BookmarkViewEntity(id ?: bookmark.id, bookmark.title, bookmark.x, bookmark.y, bookmark.type, bookmark.hashId)

    /**
     * Each callback passes the use case's list unchanged to the flow that direct writes also use.
     * So collectors cannot tell sync events apart from user edits.
     */
    private fun registerSyncCallback() {
        syncer.setCallBack(object : SyncBookmarkUseCase.CallBack {
            override suspend fun onInsert(personalPoints: List<BookmarkViewEntity>) {
                insertFlow.emit(personalPoints)
            }

            override suspend fun onUpdate(personalPoints: List<BookmarkViewEntity>) {
                updateFlow.emit(personalPoints)
            }

            override suspend fun onDelete(personalPoints: List<BookmarkViewEntity>) {
                deleteFlow.emit(personalPoints)
            }
        })
    }
}
