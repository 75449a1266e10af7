/*
 * Room DAO over the tiles table, where a tile is identified by type (the layer id), zoom_level,
 * tile_column and tile_row. Every method suspends. It covers single and bulk writes, in-place
 * updates of a tile's time columns, and deletion by tile, by offline marker and by expiry.
 */
package org.zenvevex.belrotro.tiles.data.local.database.dao

import androidx.annotation.VisibleForTesting
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import entity.TileEntity

@Dao
interface TileDao {
    // Select queries
    @Query("SELECT * FROM tiles WHERE type = :layerId AND zoom_level = :zoomLevel AND tile_column = :x AND tile_row = :y;")
    suspend fun getTile(layerId: Int, zoomLevel: Int, x: Int, y: Int): TileEntity?
    @VisibleForTesting
    @Query("SELECT * FROM tiles")
    suspend fun getAllTiles(): List<TileEntity>

    // Insert queries
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(tileEntity: TileEntity)

    @Upsert
    suspend fun upsert(tileEntity: List<TileEntity>)

    // Update queries using type/zoom_level/tile_column/tile_row
    @Query("""
        UPDATE tiles SET 
            last_modified = :newLastModified,
            expire_time = :newExpiredTimeInMillis,
            create_time = :newCreateTimeInMillis
        WHERE 
            type = :layerId AND 
            zoom_level = :zoomLevel AND 
            tile_column = :x AND 
            tile_row = :yTMS
    """)
    /**
     * Changes only the timestamp columns of the matching row; if no row matches, nothing is
     * written and no tile is created.
     */
    suspend fun updateTileTimes(
        layerId: Int,
        zoomLevel: Int,
        x: Int,
        yTMS: Int,
        newLastModified: String?,
        newCreateTimeInMillis: Long,
        newExpiredTimeInMillis: Long,
    )

    // Deletion queries
    @Query("DELETE FROM tiles WHERE type = :layerId AND (offline = :offlineTileId OR offline IS NULL)")
    suspend fun deleteOnlineTile(layerId: Int, offlineTileId: Int)

    /**
     * Unlike deleteOnlineTile, this keeps rows whose offline value is NULL, because the SQL
     * comparison offline = x never matches NULL.
     */
    @Query("DELETE FROM tiles WHERE type = :layerId AND offline = :offlineTileId")
    suspend fun deleteOfflineTile(layerId: Int, offlineTileId: Int)

    @Query("DELETE FROM tiles WHERE type = :layerId AND zoom_level = :zoomLevel AND tile_column = :x AND tile_row = :y")
    suspend fun deleteTile(layerId: Int, zoomLevel: Int, x: Int, y: Int)

    /**
     * The comparison is strict, so a tile whose expire_time equals currentTime is kept.
     */
    @Query("DELETE FROM tiles WHERE type = :layerId AND expire_time < :currentTime;")
    suspend fun deleteExpiredTile(layerId: Int, currentTime: Long)
}
