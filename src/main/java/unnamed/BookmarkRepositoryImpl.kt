package unnamed

import androidx.paging.PagingSource
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map

class BookmarkRepositoryImpl(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: RemoteDataSource,
    private val syncer: SyncBookmarkUseCase
) : Analytics2 {

    companion object

    /**
     * These flows have no replay or buffer, so emit suspends until every current collector takes
     * the value, and values emitted with no collector are lost.
     */
    private val bookmarksFlow = MutableSharedFlow<List<NoteItem>>()
    private val homeAndWorkFlow = MutableSharedFlow<List<NoteItem>>()
    private val invalidationFlow = MutableSharedFlow<Unit>()

    private val commandBookmarksFlow = MutableSharedFlow<List<NoteItem>>()

    init {
        // The sync listener is set during construction, so sync results reach these flows from the
        // start.
        registerSyncCallback()
    }

    override fun getBookmarkHashIds(): Flow<Set<String>> {
        return localDataSource.a()
    }

    override suspend fun invalidateBookmarkInformation() {
        localDataSource.b()
        invalidationFlow.emit(Unit)
    }

    override fun isBookmark(hashId: String): Boolean {
        // Blocks the calling thread until the local lookup on Dispatchers2.b() finishes.
        return runBlocking {
            withContext(Dispatchers2.b()) {
                localDataSource.h(hashId)
            }
        }
    }

    override fun getHomeAndWorkBookmarks(): Flow<List<NoteItem>> {
        return localDataSource.d().map { noteEntityList ->
            noteEntityList.map { PlaceConverter.d(it) }
        }
    }

    override suspend fun updateBookmark(noteItem: NoteItem): Result<Long> {
        val networkResult = remoteDataSource.d(PlaceConverter.c(noteItem))
        // Local storage and collectors change only after the remote call succeeds; on failure the
        // Result is returned as is and noteItem keeps its old id.
        networkResult.onSuccess { newId ->
            noteItem.id = newId
            noteItem.updatedAt = Date(System.currentTimeMillis())
            localDataSource.c(PlaceConverter.b(noteItem))
            commandBookmarksFlow.emit(listOf(noteItem))
        }
        return networkResult
    }

    override suspend fun removeBookmark(id: Long): Result<Boolean> {
        val networkResult = remoteDataSource.a(id)
        networkResult.onSuccess { status ->
            localDataSource.i(id)?.let { entity ->
                homeAndWorkFlow.emit(listOf(PlaceConverter.d(entity)))
            }
            // The entity is read before this delete so the removed item can still be emitted;
            // reading it afterwards would find nothing.
            localDataSource.m(id)
        }
        return networkResult
    }

    override fun getCommandBookmarks(): SharedFlow<List<NoteItem>> {
        return commandBookmarksFlow
    }

    override suspend fun updateBookmarkDate(elementId: Long) {
        localDataSource.n(elementId)
        // Read after the date update so the emitted item carries the new value.
        localDataSource.i(elementId)?.let {
            commandBookmarksFlow.emit(listOf(PlaceConverter.d(it)))
        }
    }

    override suspend fun getPersonalPointByBookmarkId(id: Long): NoteItem? {
        return localDataSource.i(id)?.let {
            PlaceConverter.d(it)
        }
    }

    override suspend fun getPersonalPointByHashId(hashId: String): NoteItem? {
        return localDataSource.j(hashId)?.let {
            PlaceConverter.d(it)
        }
    }

    override fun getInvalidationFlow(): SharedFlow<Unit> {
        return invalidationFlow
    }

    override fun getBookmarksPager(queryString: String): PagingSource<Int, BookmarkEntity> {
        return localDataSource.l(queryString)
    }

    override suspend fun hasWorkBookmark(): Boolean {
        return localDataSource.o(LocationType.WORK)
    }

    /**
     * Each call makes a new scope; the returned Job is the only way to cancel it.
     */
    override fun loadLocalBookmarksAsync(): Job = CoroutineScope(Dispatchers2.b()).launch {
        // Offsets run 0, 50, 100 and so on, and each non-empty page is emitted as its own list.
        // Only an empty page stops the loop, so a short final page still costs one more query.
        var offset = 0
        val limit = 50
        // Page through the local bookmarks until an empty page comes back
        while (true) {
            val rawItems = localDataSource.e(limit, offset)
            if (rawItems.isNotEmpty()) {
                val bookmarks = rawItems.map { PlaceConverter.d(it) }
                bookmarksFlow.emit(bookmarks)
            }
            if (rawItems.isEmpty()) {
                break
            }
            offset += limit
        }
    }

    override fun getBookmarks(): SharedFlow<List<NoteItem>> = bookmarksFlow

    override suspend fun insertBookmark(noteItem: NoteItem): Result<Long> {
        val networkResult = remoteDataSource.b(PlaceConverter.c(noteItem))
        networkResult.onSuccess { newId ->
            noteItem.id = newId
            localDataSource.f(PlaceConverter.b(noteItem))
            bookmarksFlow.emit(listOf(noteItem))
        }
        return networkResult
    }


    override fun findBookmarkByCommandTriggeredCoroutineScope(command: String, completion: (NoteItem?) -> Unit) {
        CoroutineScope(Dispatchers2.b()).launch {
            val entity = localDataSource.k(command)
            val noteItem = entity?.let { PlaceConverter.d(it) }
            // Runs on a Dispatchers2.b() thread, not the caller's, and receives null when no
            // entity matches.
            completion(noteItem)
        }
    }

    override suspend fun syncBookmarks(): Result<Boolean> = syncer.syncBookmarks()

    override fun syncBookmarksAsync(): Job = CoroutineScope(Dispatchers2.b()).launch {
        syncBookmarks()
    }

    override fun getHomeAndWorkFlow(): SharedFlow<List<NoteItem>> = homeAndWorkFlow

    override suspend fun hasHomeBookmark(): Boolean = localDataSource.o(LocationType.HOME)

    private fun registerSyncCallback() {
        syncer.setListener(object : SyncBookmarkUseCase.SyncBookmarkListener {
            override suspend fun onNewBookmarks(bookmarks: List<NoteItem>) {
                commandBookmarksFlow.emit(bookmarks)
            }

            override suspend fun onUpdatedBookmarks(bookmarks: List<NoteItem>) {
                bookmarksFlow.emit(bookmarks)
            }

            override suspend fun onDeletedBookmarks(bookmarks: List<NoteItem>) {
                homeAndWorkFlow.emit(bookmarks)
            }
        })
    }
}
