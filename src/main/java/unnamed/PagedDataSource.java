package unnamed;

/**
 * invalidate discards loaded data. Each page request emits a Resource3 wrapping the result.
 */
public interface PagedDataSource {
    void invalidate();

    int getItemCount();

    Observable3<Resource3<PageResult>> getPagedData(PageRequest params);
}
