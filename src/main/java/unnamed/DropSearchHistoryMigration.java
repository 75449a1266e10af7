package unnamed;

/**
 * Moves the schema from version 5 to 6.
 */
public final class DropSearchHistoryMigration extends DatabaseMigration {

    public DropSearchHistoryMigration() {
        super(5, 6);
    }

    @Override
    public void migrate(final RawConnection connection) {
        // Without IF EXISTS this throws if the table is already missing.
        connection.executeSql("DROP TABLE search_history");
    }

}
