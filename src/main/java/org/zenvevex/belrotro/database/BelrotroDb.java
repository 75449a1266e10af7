package org.zenvevex.belrotro.database;

import androidx.room.RoomDatabase;

import org.zenvevex.belrotro.database.job.JobDao;
import org.zenvevex.belrotro.database.searchHistory.SearchHistoryDao;

/**
 * Declares the two DAO accessors, which BelrotroDb_Impl implements.
 */
public abstract class BelrotroDb extends RoomDatabase {
    public abstract SearchHistoryDao getSearchHistoryDao();
    public abstract JobDao getJobDao();
}
