package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * Map database auto-migration 2 -> 3: the tiles table loses its create_time column (version 2's
 * table, see the tiles MapDatabase_Impl of schema 2). SQLite of old Android versions cannot drop a
 * column, so the table is copied into the version-3 layout and renamed back, keeping every tile.
 */
public final class AutoMigrationSpecImpl extends Migration {
    public AutoMigrationSpecImpl() {
        super(2, 3);
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_tiles` (`type` INTEGER NOT NULL, `zoom_level` INTEGER NOT NULL, `tile_column` INTEGER NOT NULL, `tile_row` INTEGER NOT NULL, `expire_time` INTEGER NOT NULL, `last_modified` TEXT, `replace_with_parent` INTEGER NOT NULL, `offline` INTEGER NOT NULL, `tile_data` BLOB, PRIMARY KEY(`type`, `zoom_level`, `tile_column`, `tile_row`))");
        SQLite.execSQL(connection, "INSERT INTO `_new_tiles` (`type`,`zoom_level`,`tile_column`,`tile_row`,`expire_time`,`last_modified`,`replace_with_parent`,`offline`,`tile_data`) SELECT `type`,`zoom_level`,`tile_column`,`tile_row`,`expire_time`,`last_modified`,`replace_with_parent`,`offline`,`tile_data` FROM `tiles`");
        SQLite.execSQL(connection, "DROP TABLE `tiles`");
        SQLite.execSQL(connection, "ALTER TABLE `_new_tiles` RENAME TO `tiles`");
    }
}
