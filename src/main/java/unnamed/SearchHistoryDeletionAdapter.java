/*
 * Deletes search_history rows matching only the entity's id bound to the single placeholder; other
 * fields are ignored.
 */
package unnamed;

public final class SearchHistoryDeletionAdapter extends BatchInserter<SearchHistory> {
    @Override
    public String getQuery() {
        return "DELETE FROM `search_history` WHERE `id` = ?";
    }

    @Override
    public void bind(SqlCursor statement, SearchHistory entity) {
        statement.bindLong(1, entity.getId());
    }
}
