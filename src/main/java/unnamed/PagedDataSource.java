package unnamed;

import io.reactivex.Observable;

/**
 * invalidate discards loaded data. Each page request emits a Resource3 wrapping the result.
 */
public interface PagedDataSource {
    void invalidate();

    int getItemCount();

    Observable<Resource3<PageResult>> getPagedData(PageRequest params);
}
