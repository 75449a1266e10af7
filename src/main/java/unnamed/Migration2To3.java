/*
 * Moves the database from version 2 to 3 by rebuilding the tiles table with a composite primary
 * key over type, zoom level, tile column and tile row. The steps run in order: create
 * `_new_tiles`, copy every row, drop `tiles`, rename the copy, then call the delegate's
 * onPostMigrate.
 */
package unnamed;

public final class Migration2To3 extends DatabaseMigration{

  public final MigrationSpec delegate;

  public Migration2To3() {
    super(2, 3);
    DefaultMigrationSpec spec = new DefaultMigrationSpec();
    this.delegate = spec;
  }

  @Override
  public void migrate(Database db) {
    SqlHelper.runQuery(db, "CREATE TABLE IF NOT EXISTS `_new_tiles` (`type` INTEGER NOT NULL, `zoom_level` INTEGER NOT NULL, `tile_column` INTEGER NOT NULL, `tile_row` INTEGER NOT NULL, `expire_time` INTEGER NOT NULL, `last_modified` TEXT, `replace_with_parent` INTEGER NOT NULL, `offline` INTEGER NOT NULL, `tile_data` BLOB, PRIMARY KEY(`type`, `zoom_level`, `tile_column`, `tile_row`))");
    // Column lists match position for position. Old rows sharing the same four key values, or
    // holding null in a NOT NULL column, make this insert fail.
    SqlHelper.runQuery(db, "INSERT INTO `_new_tiles` (`type`,`zoom_level`,`tile_column`,`tile_row`,`expire_time`,`last_modified`,`replace_with_parent`,`offline`,`tile_data`) SELECT `type`,`zoom_level`,`tile_column`,`tile_row`,`expire_time`,`last_modified`,`replace_with_parent`,`offline`,`tile_data` FROM `tiles`");
    SqlHelper.runQuery(db, "DROP TABLE `tiles`");
    SqlHelper.runQuery(db, "ALTER TABLE `_new_tiles` RENAME TO `tiles`");
    this.delegate.onPostMigrate(db);
  }

}
