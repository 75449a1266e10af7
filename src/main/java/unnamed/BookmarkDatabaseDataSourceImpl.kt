/*
 * Implements the bookmark local data source by passing each call to the DAO, with a few small
 * changes along the way. Lookups by type use the fixed types HOME and WORK, and the flow version
 * drops null entries. The id lookup asserts that a row exists, and updateDate stamps the current
 * time. The hash-id list flow is turned into a set flow. The DAO holds all state.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import java.util.Date
import org.zenvevex.belrotro.bookmark.data.local.dao.BookmarkDao
import org.zenvevex.belrotro.bookmark.data.local.dataSource.BookmarkLocalDataSource

class BookmarkDatabaseDataSourceImpl(private val dataSource: BookmarkDao) : BookmarkLocalDataSource {

    override suspend fun insert(bookmarkItem: List<BookmarkEntity>) { dataSource.insert(bookmarkItem) }
    override suspend fun insert(bookmarkItem: BookmarkEntity) { dataSource.insert(bookmarkItem) }

    /**
     * Drops every stored bookmark; they come back with the next sync.
     */
    override suspend fun invalidateBookmarkInformation() { dataSource.deleteAll() }

    override suspend fun update(bookmarkItem: BookmarkEntity) { dataSource.update(bookmarkItem) }
    override suspend fun delete(bookmarkItem: BookmarkEntity) { dataSource.delete(bookmarkItem) }
    override suspend fun deleteById(bookmarkId: Long) { dataSource.deleteBookmarkById(bookmarkId) }

    override suspend fun getBookmarkByName(title: String): BookmarkEntity = dataSource.getBookmarkByName(title)
    override suspend fun getAllBookmarks(): List<BookmarkEntity> = dataSource.getAllBookmarks()

    /**
     * The getter calls the DAO on each access, so every read returns a new LiveData rather than a
     * shared one.
     */
    override val homeAndWorkBookmarks: LiveData<List<BookmarkEntity>>
        get() = dataSource.getBookmarksByTypes("HOME", "WORK")

    override val homeAndWorkBookmarksFlow: Flow<List<BookmarkEntity>>
        get() = dataSource.getBookmarksByTypesFlow("HOME", "WORK").map { it.filterNotNull() }

    override suspend fun getPersonalPointByBookmarkId(bookmarkId: Long): BookmarkEntity =
        dataSource.getBookmarkEntityByBookmarkId(bookmarkId)!!

    override suspend fun getPersonalPointByHashId(hashId: String): BookmarkEntity =
        dataSource.getBookmarkEntityByHashId(hashId)

    override fun getBookmarkedHashIds(): Flow<Set<String>> =
        BookmarkedHashIdsFlow(dataSource.getBookmarkedHashIds())

    /**
     * The timestamp is the wall-clock time when this call runs, not a value supplied by the
     * caller.
     */
    override suspend fun updateDate(id: Long) { dataSource.updateDate(id, Date(System.currentTimeMillis())) }

    override suspend fun isBookmark(hashId: String?): Boolean = dataSource.isBookmark(hashId)

    override suspend fun synchronizeData(
        deleteList: Collection<BookmarkEntity>,
        insertList: Collection<BookmarkEntity>,
        updateList: Collection<BookmarkEntity>
    ) { dataSource.synchronizeData(deleteList, insertList, updateList) }

    /**
     * HOME and WORK rows always match, whatever the term.
     */
    override fun getBookmarksByTermIncludeTypesPagingSource(searchTerm: String?): PagingSource<Int, BookmarkEntity> =
        dataSource.getBookmarksByTermIncludeTypesPagingSource(searchTerm ?: "", "HOME", "WORK")

    override suspend fun getBookmarksChunk(limit: Int, offset: Int): List<BookmarkEntity> =
        dataSource.getBookmarksChunk(limit, offset)

    /**
     * Wraps the DAO flow so that each emitted list becomes a set, and duplicate hash ids collapse,
     * e.g. [a, a, b] becomes {a, b}. The source is collected afresh for each call to collect.
     */
    class BookmarkedHashIdsFlow(
        private val source: Flow<List<String>>
    ) : Flow<Set<String>> {
        override suspend fun collect(
            collector: FlowCollector<Set<String>>
        ) {
            source.collect(MappedFlowCollector(collector))
        }

        class MappedFlowCollector(
            private val collector: FlowCollector<Set<String>>
        ) : FlowCollector<List<String>> {
            /**
             * Emits inside the source's collect, with no buffering, so a slow downstream collector
             * also holds up the source.
             */
            override suspend fun emit(value: List<String>) {
                collector.emit(
                    value.toSet()
                )
            }
        }
    }
}
