package unnamed

import java.util.Date

/**
 * Paged rows are decoded through the DAO's own converters, so type and updated_at are read the
 * same way they were written.
 */
internal class BookmarkPagingSource(
  query: jph,
  private val dao: BookmarkDao_Impl,
  dbRef: uoh,
  table: Array<String>
) : eva<BookmarkEntity>(query,dbRef,*table) {

  /**
   * The SQL text and its bindings both come from the query that was passed in. The statement is
   * bound before the rows are read.
   */
  public override suspend fun k(query: jph, requestType: Int): List<BookmarkEntity> = ft4.g(dao.__db,true,false, { _connection ->
    val _sql: String = query.c()
    val _stmt: cci = _connection.t2(_sql)
    query.b().a(_stmt)
    try {
      // Columns are looked up by name, so the mapping does not depend on the column order this
      // query yields.
      val _columnIndexOfId: Int = eci.d(_stmt, "id")
      val _columnIndexOfTitle: Int = eci.d(_stmt, "title")
      val _columnIndexOfX: Int = eci.d(_stmt, "x")
      val _columnIndexOfY: Int = eci.d(_stmt, "y")
      val _columnIndexOfType: Int = eci.d(_stmt, "type")
      val _columnIndexOfHashId: Int = eci.d(_stmt, "hash_id")
      val _columnIndexOfUpdatedAt: Int = eci.d(_stmt, "updated_at")
      val _result: MutableList<BookmarkEntity> = ArrayList<BookmarkEntity>()
      while (_stmt.q2()) {
        val _item: BookmarkEntity
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpTitle: String?
        if (_stmt.isNull(_columnIndexOfTitle)) {
          _tmpTitle = null
        } else {
          _tmpTitle = _stmt.V1(_columnIndexOfTitle)
        }
        val _tmpX: Double
        _tmpX = _stmt.getDouble(_columnIndexOfX)
        val _tmpY: Double
        _tmpY = _stmt.getDouble(_columnIndexOfY)
        val _tmpType: BookmarkType
        _tmpType = this@BookmarkPagingSource.dao.typeConverter.fromName(_stmt.V1(_columnIndexOfType))
        val _tmpHashId: String?
        if (_stmt.isNull(_columnIndexOfHashId)) {
          _tmpHashId = null
        } else {
          _tmpHashId = _stmt.V1(_columnIndexOfHashId)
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
