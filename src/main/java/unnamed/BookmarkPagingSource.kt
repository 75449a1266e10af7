package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import java.util.Date

/**
 * Pages the rows of a query by LIMIT and OFFSET; the key is the offset of a page's first row.
 * Paged rows are decoded through the DAO's own converters, so type and updated_at are read the
 * same way they were written. A change to any of the tables invalidates this source.
 */
internal class BookmarkPagingSource(
  private val query: RoomRawQuery,
  private val dao: BookmarkDao_Impl,
  dbRef: RoomDatabase,
  table: Array<String>
) : PagingSource<Int, BookmarkEntity>() {

  /**
   * Kept as a field: the tracker holds it weakly, so it lives as long as this source.
   */
  private val observer: InvalidationTracker.Observer = object : InvalidationTracker.Observer(table) {
    override fun onInvalidated(tables: Set<String>) {
      invalidate()
    }
  }

  init {
    dbRef.invalidationTracker.addWeakObserver(observer)
  }

  /**
   * A prepend loads the rows just before the key; refresh and append load from the key on.
   */
  public override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BookmarkEntity> {
    val key: Int = params.key ?: 0
    val offset: Int
    val limit: Int
    if (params is LoadParams.Prepend) {
      limit = minOf(key, params.loadSize)
      offset = key - limit
    } else {
      limit = params.loadSize
      offset = key
    }
    val rows: List<BookmarkEntity> = k(query, limit, offset)
    val prevKey: Int? = if (offset > 0) offset else null
    val nextKey: Int? = if (rows.size < limit) null else offset + rows.size
    return LoadResult.Page(rows, prevKey, nextKey)
  }

  /**
   * Reloads around the position last read, half an initial page before it.
   */
  public override fun getRefreshKey(state: PagingState<Int, BookmarkEntity>): Int? =
      state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

  /**
   * The SQL text and its bindings both come from the query that was passed in; limit and offset
   * are bound after its own arguments. The statement is bound before the rows are read.
   */
  private suspend fun k(query: RoomRawQuery, limit: Int, offset: Int): List<BookmarkEntity> = performSuspending(dao.__db, true, false, { _connection ->
    val _sql: String = "SELECT * FROM ( " + query.sql + " ) LIMIT ? OFFSET ?"
    val _argCount: Int = query.sql.count { it == '?' }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    query.getBindingFunction().invoke(_stmt)
    _stmt.bindLong(_argCount + 1, limit.toLong())
    _stmt.bindLong(_argCount + 2, offset.toLong())
    try {
      // Columns are looked up by name, so the mapping does not depend on the column order this
      // query yields.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfX: Int = getColumnIndexOrThrow(_stmt, "x")
      val _columnIndexOfY: Int = getColumnIndexOrThrow(_stmt, "y")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfHashId: Int = getColumnIndexOrThrow(_stmt, "hash_id")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
      val _result: MutableList<BookmarkEntity> = ArrayList<BookmarkEntity>()
      while (_stmt.step()) {
        val _item: BookmarkEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpTitle: String?
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        }
        val _tmpX: Double
        _tmpX = _stmt.getDouble(_columnIndexOfX)
        val _tmpY: Double
        _tmpY = _stmt.getDouble(_columnIndexOfY)
        val _tmpType: BookmarkType
        _tmpType = this@BookmarkPagingSource.dao.typeConverter.fromName(_stmt.getText(_columnIndexOfType))
        val _tmpHashId: String?
        if (_stmt.isNull(_columnIndexOfHashId)) {
          _tmpHashId = null
        } else {
          _tmpHashId = _stmt.getText(_columnIndexOfHashId)
        }
        val _tmpUpdatedAt: Date
        _tmpUpdatedAt = this@BookmarkPagingSource.dao.dateConverter.fromTimestamp(_stmt.getLong(_columnIndexOfUpdatedAt))
        _item = BookmarkEntity(_tmpId,_tmpTitle,_tmpX,_tmpY,_tmpType,_tmpHashId,_tmpUpdatedAt)
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  })
}
