/*
 * Declares the storage operations on recorded speaker rows. Reads return all rows, one row by
 * package name or filtered sets, and writes cover insert, field updates, version marks for two
 * fixed package names and removal of rows not in a given list.
 */
package org.zenvevex.belrotro.data.local.database.speaker;

import java.util.List;

public interface RecordedSpeakerDao {
  List<RecordedSpeakerModel> getAll();

  RecordedSpeakerModel getByPackageName(String packageName);

  List<RecordedSpeakerModel> getAllRecordedOfflineSpeakers();

  void setManizheh1400AutoDownload();

  void setAsmaAutoDownload();

  List<RecordedSpeakerModel> getNeedToUpdateLinks();

  void insert(RecordedSpeakerModel speaker);

  void update(String packageName, String packageTitle, String language, String url,
              int version);

  public void setCurrentVersion(String packageName, int currentVersion);

  public void removeExtras(List<String> allSpeakerNames);
}
