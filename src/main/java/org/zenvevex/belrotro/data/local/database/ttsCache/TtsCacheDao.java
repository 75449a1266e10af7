/*
 * Declares the tts_cache record operations that TtsCacheDao_Impl carries out through Room.
 */
package org.zenvevex.belrotro.data.local.database.ttsCache;

import java.util.List;

public interface TtsCacheDao {

    List<String> getRemovableFiles(int outOfRange);

    void insertCacheRecord(String id);

    void incrementCacheRecord(String id);

    void setModeNotCached(List<String> ids);

}
