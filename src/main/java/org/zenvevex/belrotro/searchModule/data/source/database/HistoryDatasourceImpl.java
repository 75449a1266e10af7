package org.zenvevex.belrotro.searchModule.data.source.database;

import org.zenvevex.belrotro.searchModule.data.source.database.dao.SearchHistoryDao;
import org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * HistoryDatasource over the search module's SearchHistoryDao; every call goes straight to the DAO.
 */
public class HistoryDatasourceImpl implements HistoryDatasource {
    private final SearchHistoryDao searchHistoryDao;

    public HistoryDatasourceImpl(SearchHistoryDao searchHistoryDao) {
        this.searchHistoryDao = searchHistoryDao;
    }

    /**
     * Newest first, by create_time.
     */
    @Override
    public Single<List<SearchHistoryEntity>> getAll() {
        return searchHistoryDao.getSortedItems();
    }

    @Override
    public Flowable<List<SearchHistoryEntity>> getAllLocation() {
        return searchHistoryDao.getLocationHistories();
    }

    @Override
    public Observable<List<SearchHistoryEntity>> search(String term) {
        return searchHistoryDao.search(term);
    }

    /**
     * Replaces a row with the same id.
     */
    @Override
    public void insert(SearchHistoryEntity history) {
        searchHistoryDao.insert(history);
    }

    @Override
    public void delete(SearchHistoryEntity history) {
        searchHistoryDao.delete(history);
    }
}
