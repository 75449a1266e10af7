/*
 * Room access to the recorded_speakers table: ordered reads, syncing speaker lists by name,
 * tracking versions, and deleting speakers missing from a given list.
 */
package org.zenvevex.belrotro.tts.repository.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

import model.SpeakerModel;

@Dao
public interface RecordedSpeakerDao {

    @Query("SELECT * FROM recorded_speakers ORDER BY position ASC")
    List<SpeakerModel> getAll();

    @Query("SELECT * FROM recorded_speakers WHERE visibility = 1 ORDER BY position ASC")
    List<SpeakerModel> getVisibleItems();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Long insert(SpeakerModel album);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    List<Long> insertAll(List<SpeakerModel> speakerModels);

    @Transaction
    default void insertOrUpdate(List<SpeakerModel> speakerModels) {
        List<Long> ret = insertAll(speakerModels);
        for (int i = 0; i < ret.size(); i++) {
            if (ret.get(i) == -1L) {
                SpeakerModel speakerModel = speakerModels.get(i);
                update(speakerModel.getName(),
                        speakerModel.getTitle(),
                        speakerModel.getLanguage(),
                        speakerModel.getOfflineUrl(),
                        speakerModel.getVersion(),
                        speakerModel.getPosition(),
                        speakerModel.isAutoDownload(),
                        speakerModel.isVisibility(),
                        speakerModel.isRobotic());
            }
        }
    }

    @Query("UPDATE recorded_speakers SET currentVersion = :currentVersion WHERE name = :name")
    void updateCurrentVersion(String name, int currentVersion);

    @Query("SELECT * FROM recorded_speakers WHERE name = :name LIMIT 1")
    SpeakerModel getSpeakerModel(String name);

    @Update
    void update(SpeakerModel speakerModel);

    @Query("UPDATE recorded_speakers SET title = :title, language = :language, " +
            "offlineUrl = :offlineUrl, version = :version" +
            " , position = :position,  autoDownload = :autoDownload" +
            " , visibility = :visibility" +
            " , robotic = :robotic" +
            " WHERE name = :name")
    void update(String name, String title, String language,
                String offlineUrl, int version, int position,
                boolean autoDownload, boolean visibility, boolean robotic);

    /**
     * Rows flagged for auto-download whose currentVersion is still 0.
     */
    @Query("SELECT * FROM recorded_speakers WHERE autoDownload = 1 AND currentVersion = 0 ")
    List<SpeakerModel> getAutoDownloadSpeakers();

    /**
     * Rows with a nonzero currentVersion below version: a row at 2 with version 3 matches, but a
     * row at 0 does not.
     */
    @Query("SELECT * FROM recorded_speakers WHERE currentVersion != 0 AND version > currentVersion")
    List<SpeakerModel> getNeedToDownloadSpeakers();

    /**
     * Deletes every row whose name is absent from names, so only the listed speakers remain.
     */
    @Query("DELETE FROM recorded_speakers WHERE name NOT IN (:names)")
    void deleteSpeakers(List<String> names);
}
