/*
 * Room DAO over recorded_speakers rows, keyed by name for updates and lookups. List reads order by
 * position ascending, and two queries compare version with currentVersion, where a currentVersion
 * of 0 splits rows between the auto-download query and the newer-version query.
 */
package org.zenvevex.belrotro.setting.speaker.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

import org.zenvevex.belrotro.setting.speaker.data.model.RecordedSpeakerModel;

@Dao
public interface RecordedSpeakerDao {
    @Transaction
    void insertOrUpdate(List<RecordedSpeakerModel> recordedSpeakerModels);

    /**
     * With IGNORE, a row whose key already exists is skipped, and its entry in the returned list
     * is -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    List<Long> insertAll(List<RecordedSpeakerModel> recordedSpeakerModels);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Long insert(RecordedSpeakerModel recordedSpeakerModel);

    @Update
    void update(RecordedSpeakerModel recordedSpeakerModel);

    /**
     * Rewrites the listed fields for rows matching name and leaves currentVersion alone;
     * updateCurrentVersion sets that field separately.
     */
    @Query("UPDATE recorded_speakers SET title = :title, language = :language, offlineUrl = :offlineUrl, version = :version , position = :position,  autoDownload = :autoDownload , visibility = :visibility , robotic = :robotic WHERE name = :name")
    void update(String name, String title, String language, String offlineUrl, int version, int position, boolean autoDownload, boolean visibility, boolean robotic);

    @Query("UPDATE recorded_speakers SET currentVersion = :currentVersion WHERE name = :name")
    void updateCurrentVersion(String name, int currentVersion);

    @Query("SELECT * FROM recorded_speakers ORDER BY position ASC")
    List<RecordedSpeakerModel> getAll();

    @Query("SELECT * FROM recorded_speakers WHERE visibility = 1 ORDER BY position ASC")
    List<RecordedSpeakerModel> getVisibleItems();

    /**
     * Returns null when no row has this name.
     */
    @Query("SELECT * FROM recorded_speakers WHERE name = :name LIMIT 1")
    RecordedSpeakerModel getSpeakerModel(String name);

    @Query("DELETE FROM recorded_speakers WHERE name NOT IN (:names)")
    void deleteSpeakers(List<String> names);

    /**
     * A row with currentVersion 2 and version 3 is selected; rows at currentVersion 0 never are.
     */
    @Query("SELECT * FROM recorded_speakers WHERE currentVersion != 0 AND version > currentVersion")
    List<RecordedSpeakerModel>  getNeedToDownloadSpeakers();

    @Query("SELECT * FROM recorded_speakers WHERE autoDownload = 1 AND currentVersion = 0 ")
    List<RecordedSpeakerModel>  getAutoDownloadSpeakers();

}
