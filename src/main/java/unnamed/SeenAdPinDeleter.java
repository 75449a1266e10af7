package unnamed;

/**
 * Deletes by id alone. Every other field of the entity is ignored.
 */
public final class SeenAdPinDeleter extends BatchInserter<SeenAdPinEntity> {
    @Override
    public String getQuery() {
        return "DELETE FROM `seen_ad_pins` WHERE `id` = ?";
    }

    @Override
    public void bind(SqliteStatement statement, SeenAdPinEntity entity) {
        statement.bindLong(1, (long) entity.getId());
    }
}
