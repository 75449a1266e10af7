package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

class BookmarkDatabaseDataSourceImpl(private val dataSource: BookmarkDao) : BookmarkRepository {

    override suspend fun insert(bookmark: BookmarkEntity) { dataSource.insert(bookmark) }
    override suspend fun update(bookmark: BookmarkEntity) { dataSource.update(bookmark) }
    override suspend fun delete(id: Long) { dataSource.delete(id) }
    override suspend fun clear() { dataSource.deleteAll() }

    override suspend fun findById(id: Long): BookmarkEntity? = dataSource.findById(id)
    override suspend fun findByTitle(title: String): BookmarkEntity? = dataSource.findByTitle(title)
    override suspend fun exists(hashId: String): Boolean = dataSource.exists(hashId)

    /**
     * Only the HOME and WORK type strings are requested.
     */
    override fun observeHomeAndWork(): Flow<List<BookmarkEntity>> =
        dataSource.observeByTypes(
            "HOME",
            "WORK"
        )

    /**
     * This uses the same HOME and WORK strings as observeHomeAndWork.
     */
    override fun pageByQuery(query: String): PageSource<Int, BookmarkEntity> =
        dataSource.pageByQuery(
            query,
            "HOME",
            "WORK"
        )

    override fun getBookmarkedHashIds(): Flow<Set<String>> =
        BookmarkedHashIdsFlow(dataSource.observeHashIds())

    /**
     * This compares by enum name, so stored type strings must equal BookmarkType constant names.
     */
    override suspend fun hasBookmark(type: BookmarkType): Boolean =
        dataSource.findByType(type.name) != null

    /**
     * The stamp is the current wall-clock time, so a system clock change shifts it.
     */
    override suspend fun touch(id: Long) { dataSource.touch(id, Date(System.currentTimeMillis())) }

    override suspend fun findByHashId(hashId: String): BookmarkEntity? =
        dataSource.findByHashId(hashId)

    override suspend fun loadPage(offset: Int, limit: Int): List<BookmarkEntity> =
        dataSource.loadPage(offset, limit)

    override suspend fun sync(
        added: List<BookmarkEntity>,
        updated: List<BookmarkEntity>,
        removed: List<BookmarkEntity>
    ) { dataSource.sync(added, updated, removed) }

    /**
     * Each emitted list becomes a set, dropping duplicates while keeping first-seen order: [a, b,
     * a] gives {a, b}.
     */
    class BookmarkedHashIdsFlow(
        private val source: Flow<List<String>>
    ) : Flow<Set<String>> {
        override suspend fun collect(
            collector: FlowCollector<Set<String>>
        ) {
            // Every collect starts a fresh collection of source. Nothing is cached between
            // collectors.
            source.collect(MappedFlowCollector(collector))
        }

        class MappedFlowCollector(
            private val collector: FlowCollector<Set<String>>
        ) : FlowCollector<List<String>> {
            override suspend fun emit(value: List<String>) {
                collector.emit(
                    value.toSet()
                )
            }
        }
    }
}
