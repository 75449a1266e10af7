package org.zenvevex.belrotro.offline.model.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import org.zenvevex.belrotro.offline.model.database.entities.OfflineMap;

/**
 * Room generates this DAO. Status codes are literal integers repeated across the queries, so
 * changing a code means editing every query that uses it. The table name is written as OfflineMap
 * and as offlinemap, but SQLite table names are case-insensitive, so both refer to the same table.
 * A downloadId of -1 marks a row with no download. In getAllDownloads, rows with a NULL downloadId
 * also fail the != -1 test and are left out.
 */
@Dao
public interface OfflineMapDao {
    /**
     * Saves an offline map item into the database.
     * If a conflicting record already exists, it will be replaced.
     *
     * @param offlineMap The offline map object to persist into the DB.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOfflineMap(OfflineMap offlineMap);

    /**
     * Retrieves an offline map object using the corresponding map ID.
     *
     * @param mapId The unique ID of the requested offline map.
     * @return The matching offline map object, or null if not found.
     */
    @Query("SELECT * FROM OfflineMap WHERE mapId = :mapId")
    OfflineMap getOfflineMapById(Long mapId);

    /**
     * Retrieves an offline map object using the corresponding download ID.
     *
     * @param downloadId The download ID of the requested offline map.
     * @return The matching offline map object, or null if not found.
     */
    @Query("SELECT * FROM OfflineMap WHERE downloadId = :downloadId LIMIT 1")
    OfflineMap getOfflineMapByDownloadId(Long downloadId);

    /**
     * Deletes an offline map entry using the specified map ID.
     *
     * @param mapId The unique ID of the offline map to remove.
     */
    @Query("DELETE FROM offlinemap WHERE mapId = :mapId")
    void deleteOfflineMapById(Long mapId);

    /**
     * Retrieves all offline map items that have a download ID assigned.
     *
     * @return List of offline maps with a download ID.
     */
    @Query("SELECT * FROM offlinemap WHERE downloadId != -1")
    List<OfflineMap> getAllDownloads();

    /**
     * Retrieves a list of download IDs with statuses not equal to completed (10)
     * or transferring (9). This effectively returns IDs of all active or pending downloads.
     *
     * @return A list of matching download IDs.
     */
    @Query("SELECT downloadId FROM offlinemap WHERE status NOT IN  ( 9, 10)")
    List<Long> getNotEndedDownloadIds();

    /**
     * Retrieves the top ready-to-download offline map item,
     * ordered by mapId in descending order.
     *
     * @return A ready-to-download offline map object, or null if none found.
     */
    @Query("SELECT * FROM offlinemap WHERE status = 1  ORDER BY mapId DESC LIMIT 1")
    OfflineMap getTopReadyToDownload();

    /**
     * Retrieves the top paused offline map item,
     * ordered by mapId in descending order.
     *
     * @return A paused offline map object, or null if none found.
     */
    @Query("SELECT * FROM offlinemap WHERE status = 4  ORDER BY mapId DESC LIMIT 1")
    OfflineMap getTopPausedDownload();

    /**
     * Retrieves the download ID associated with a map ID.
     *
     * @param mapId The map ID to search for.
     * @return The corresponding download ID, or null if no match is found.
     */
    @Query("SELECT downloadId FROM offlinemap WHERE mapId = :mapId LIMIT 1")
    Long getDownloadIdByMapId(Long mapId);

    /**
     * Retrieves the map ID associated with a download ID.
     *
     * @param downloadId The download ID to search for.
     * @return The corresponding map ID, or null if no matching record exists.
     */
    @Query("SELECT mapId FROM offlinemap WHERE downloadId = :downloadId LIMIT 1")
    Long getMapIdByDownloadId(Long downloadId);

    /**
     * Sets the download ID of a specific offline map item identified by its map ID.
     *
     * @param downloadId The new download ID to assign.
     * @param mapId      The map ID of the target offline map.
     */
    @Query("UPDATE offlinemap SET downloadId = :downloadId WHERE mapId = :mapId")
    void setDownloadIdByMapId(Long downloadId, Long mapId);

    /**
     * Updates the status of an offline map item based on its download ID.
     *
     * @param downloadId The download ID of the item to update.
     * @param status     The new status code to assign.
     */
    @Query("UPDATE offlinemap SET status = :status WHERE downloadId = :downloadId")
    void setMapStatusByDownloadId(Long downloadId, Integer status);

    /**
     * Checks if any unfinished download exists in the database.
     *
     * @return True if an unfinished download exists, otherwise returns false.
     */
    @Query("SELECT COUNT(*) IS NOT 0 FROM offlinemap WHERE status != 10")
    boolean hasAnyUnCompleted();

    /**
     * Counts the number of items currently marked as "ready to download".
     *
     * @return The number of items with a status of 1 (ready to download).
     */
    @Query("SELECT Count(*) FROM offlinemap WHERE status = 1")
    int countReadyToDownloads();

    /**
     * Counts the number of items currently marked as "paused".
     *
     * @return The number of items with a status of 4 (paused).
     */
    @Query("SELECT COUNT(*) FROM offlinemap WHERE status = 4")
    int countPausedDownloads();

    /**
     * Retrieves all offline map items that are in the "completed" state.
     *
     * @return A list of completed offline maps.
     */
    @Query("SELECT * FROM offlinemap WHERE status = 10")
    List<OfflineMap> getCompletedItems();

    /**
     * Returns every status 1 row, whereas getTopReadyToDownload returns only the one with the
     * highest mapId.
     */
    @Query("SELECT * FROM offlinemap WHERE status = 1")
    List<OfflineMap> getReadyToDownloads();

    /**
     * Updates a single map by its ID, unlike setMapStatusByDownloadId, which updates every row
     * sharing that download ID. Nothing happens when no row matches.
     */
    @Query("UPDATE offlinemap SET status = :status WHERE mapId = :mapId")
    void updateMapStatus(Long mapId, Integer status);

    /**
     * Status 9 rows are excluded from getNotEndedDownloadIds, yet hasAnyUnCompleted still counts
     * them as unfinished.
     */
    @Query("SELECT * FROM offlinemap WHERE status = 9")
    List<OfflineMap> getTransferringItems();
}
