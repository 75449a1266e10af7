package unnamed;

import io.reactivex.Observable;

/**
 * invalidate discards loaded data. Each page request emits a DataState wrapping the result.
 */
public interface PagedDataSource {
    void invalidate();

    int getItemCount();

    Observable<DataState<PageResult>> getPagedData(PageRequest params);
}
