/*
 * Holds one tts_cache row: an id, its use count and a mode, where the DAO's SQL uses 1 for cached
 * and 0 for not cached.
 */
package org.zenvevex.belrotro.data.local.database.ttsCache;

import androidx.annotation.NonNull;

public class TtsCacheModel {

    /**
     * Required, since it is the key that every DAO query matches on.
     */
    @NonNull
    private String id;

    private long count;

    private int mode;

    public TtsCacheModel(@NonNull String id, long count, int mode) {
        this.id = id;
        this.count = count;
        this.mode = mode;
    }

    public long getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public int getMode() {
        return mode;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
