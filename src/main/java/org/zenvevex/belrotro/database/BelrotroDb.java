package org.zenvevex.belrotro.database;

import b.u.t;

import org.zenvevex.belrotro.database.job.JobDao;
import org.zenvevex.belrotro.database.searchHistory.SearchHistoryDao;

/**
 * Declares the two DAO accessors, which BelrotroDb_Impl implements.
 */
public abstract class BelrotroDb extends t {
    public abstract SearchHistoryDao getSearchHistoryDao();
    public abstract JobDao getJobDao();
}
