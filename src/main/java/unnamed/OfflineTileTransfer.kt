/*
 * Copies every row of the tiles table in a read-only SQLite file into the repository in pages of
 * 500, blocking the calling thread through runBlocking. Each row becomes an OfflineTile tagged
 * with the given zoomLvl. The offset grows by the rows read until a page comes back empty, and the
 * source database is closed in a finally block.
 */
package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.runBlocking

class OfflineTileTransfer(val repository: StreamRepository) {
    companion object

    fun transferOfflineTilesContentToTilesTable(zoomLvl: Int, dbPath: String) = runBlocking {
        // If opening fails, the exception leaves before the try, so no database is left to close.
        val offlineTileSourceDb: SQLiteDatabase = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY)
        this@OfflineTileTransfer.transferTilesContentInBatches(zoomLvl, offlineTileSourceDb)
    }

    fun queryTiles(dbInstance: SQLiteDatabase, offset: Int): Cursor {
        // With 1200 rows, pages at offsets 0, 500 and 1000 return 500, 500 and 200 rows; offset
        // 1200 returns none and ends the loop.
        val query = "SELECT * FROM tiles LIMIT 500 OFFSET $offset"
        return dbInstance.rawQuery(query, null)
    }

    suspend fun storeTiles(zoomLvl: Int, batch: Cursor) {
        val streamPairs = mutableListOf<OfflineTile>().apply {
            // moveToFirst is false on an empty cursor, so the list stays empty.
            if (batch.moveToFirst()) do {
                this.add(
                    OfflineTile(
                        zoomLvl,
                        batch.getInt(batch.getColumnIndexOrThrow("tile_column")),
                        batch.getInt(batch.getColumnIndexOrThrow("tile_row")),
                        batch.getInt(batch.getColumnIndexOrThrow("zoom_level")),
                        batch.getInt(batch.getColumnIndexOrThrow("offline")),
                        batch.getBlob(batch.getColumnIndexOrThrow("tile_data"))
                    )
                )
            } while (batch.moveToNext())
        }
        // storeTiles closes the cursor it is given, so the caller must not read it afterwards.
        batch.close()
        repository.fetchAll(streamPairs)
    }

    private suspend fun transferTilesContentInBatches(zoomLvl: Int, dbInstance: SQLiteDatabase) {
        var offset = 0
        try {
            do {
                val batchCursor = queryTiles(dbInstance, offset)
                val hasTiles = batchCursor.count > 0
                if (hasTiles) {
                    storeTiles(zoomLvl, batchCursor)
                    // The count is read after storeTiles closed the cursor.
                    offset += batchCursor.count
                } else {
                    // Only the empty cursor is closed here, because storeTiles never received it.
                    batchCursor.close()
                }
            } while (hasTiles)
        } finally {
            dbInstance.close()
        }
    }
}
